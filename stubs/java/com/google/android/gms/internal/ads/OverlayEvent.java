// Stand-in for the Mobile Ads SDK's overlay event: a code and a token.
package com.google.android.gms.internal.ads;

public final class OverlayEvent {
    public final int code;
    public final String token;

    public OverlayEvent(int code, String token) {
        this.code = code;
        this.token = token;
    }
}
