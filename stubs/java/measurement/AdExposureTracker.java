// Stand-in for Google measurement's ad exposure tracker: exposure times go to logcat.
package measurement;

import android.util.Log;

import java.util.HashMap;

public final class AdExposureTracker {
    private final HashMap<String, Long> started = new HashMap<>();

    public synchronized void beginAdUnitExposure(String adUnitId, long elapsedRealtime) {
        started.putIfAbsent(adUnitId, elapsedRealtime);
    }

    public synchronized void endAdUnitExposure(String adUnitId, long elapsedRealtime) {
        Long start = started.remove(adUnitId);
        if (start != null) {
            Log.d("FA", "Ad unit " + adUnitId + " exposed for " + (elapsedRealtime - start) + " ms");
        }
    }
}
