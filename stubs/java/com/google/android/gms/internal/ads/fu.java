// Stand-in for the Mobile Ads SDK's overlay event: a code and a token.
package com.google.android.gms.internal.ads;

public final class fu {
    public final int a;
    public final String b;

    public fu(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
