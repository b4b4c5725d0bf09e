// Stand-in for Google measurement's log: warning is the warning channel, written to logcat.
package measurement;

import android.util.Log;

public final class MeasurementLog {
    public final Channel warning = new Channel();

    public static final class Channel {
        public void log(String message) {
            Log.w("FA", message);
        }

        public void logWithValue(Object value, String message) {
            Log.w("FA", message + ": " + value);
        }
    }
}
