// Stand-in for Google Play services' thread utilities: b() is true on the main thread.
package l2;

import android.os.Looper;

public final class e_2 {
    public static boolean b() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
