// Stand-in for the Mobile Ads SDK's flag table: the flags the app reads, with their defaults.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class AdFlags {
    public static final Flag initOnBgThread = new Flag("gads:init_on_bg_thread", false);
    public static final Flag overlayTokenIgnored = new Flag("gads:overlay_token_ignored", false);
    public static final Flag signalWebviewRetryEnabled = new Flag("gads:signal_webview_retry_enabled", true);
    public static final Flag signalWebviewRetryLimit = new Flag("gads:signal_webview_retry_limit", 3);

    /** Loads the server flags; there are none, so every flag keeps its default. */
    public static void load(Context context) {
    }
}
