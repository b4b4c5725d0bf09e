// Stand-in for Google Play services' ThreadUtils: isMainThread() is true on the main thread.
package common;

import android.os.Looper;

public final class ThreadUtils {
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
