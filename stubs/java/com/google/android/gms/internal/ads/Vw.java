// Stand-in for the Mobile Ads SDK's future callback: C on failure, c on success.
package com.google.android.gms.internal.ads;

public interface Vw {
    void C(Throwable exception);

    void c(Object result);
}
