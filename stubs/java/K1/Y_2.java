// Stand-in for Google measurement's log: z is the warning channel, written to logcat.
package K1;

import android.util.Log;

public final class Y_2 {
    public final Channel z = new Channel();

    public static final class Channel {
        public void f(String message) {
            Log.w("FA", message);
        }

        public void g(Object value, String message) {
            Log.w("FA", message + ": " + value);
        }
    }
}
