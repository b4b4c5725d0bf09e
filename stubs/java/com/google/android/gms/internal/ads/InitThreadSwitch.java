// Stand-in for the Mobile Ads SDK's initialization-thread switches; both off, so it initializes on the calling thread.
package com.google.android.gms.internal.ads;

public final class InitThreadSwitch {
    public static final InitThreadSwitch a = new InitThreadSwitch(false);
    public static final InitThreadSwitch b = new InitThreadSwitch(false);

    private final Object value;

    private InitThreadSwitch(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
