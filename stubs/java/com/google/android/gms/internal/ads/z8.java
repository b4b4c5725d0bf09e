// Stand-in for the Mobile Ads SDK's initialization-thread switches; both off, so it initializes on the calling thread.
package com.google.android.gms.internal.ads;

public final class z8 {
    public static final z8 a = new z8(false);
    public static final z8 b = new z8(false);

    private final Object value;

    private z8(Object value) {
        this.value = value;
    }

    public Object p() {
        return value;
    }
}
