// Stand-in for the Mobile Ads SDK's FutureCallback: onFailure, or onSuccess with the result.
package com.google.android.gms.internal.ads;

public interface FutureCallback {
    void onFailure(Throwable exception);

    void onSuccess(Object result);
}
