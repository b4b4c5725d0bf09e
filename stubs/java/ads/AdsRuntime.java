// Stand-in for the Mobile Ads SDK's runtime singleton: its error reporter writes to logcat.
package ads;

import android.util.Log;

public final class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();
    public final ErrorReporter errorReporter = new ErrorReporter();

    public static final class ErrorReporter {
        public void reportException(String where, Throwable error) {
            Log.w("Ads", where, error);
        }
    }
}
