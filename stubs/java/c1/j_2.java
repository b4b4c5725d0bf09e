// Stand-in for the Mobile Ads SDK's logger: writes to logcat under the tag "Ads".
package c1;

import android.util.Log;

public final class j_2 {
    public static void d(String message) {
        Log.d("Ads", message);
    }

    public static void f(String message) {
        Log.e("Ads", message);
    }

    public static void g(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void j(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
