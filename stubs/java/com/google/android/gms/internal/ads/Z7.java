// Stand-in for the Mobile Ads SDK's flag table: the flags the app reads, with their defaults.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class Z7 {
    public static final U7 hb = new U7("gads:init_on_bg_thread", false);
    public static final U7 yb = new U7("gads:overlay_token_ignored", false);
    public static final U7 K9 = new U7("gads:signal_webview_retry_enabled", true);
    public static final U7 L9 = new U7("gads:signal_webview_retry_limit", 3);

    /** Loads the server flags; there are none, so every flag keeps its default. */
    public static void a(Context context) {
    }
}
