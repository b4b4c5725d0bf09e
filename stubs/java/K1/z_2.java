// Stand-in for Google measurement's ad exposure tracker: exposure times go to logcat.
package K1;

import android.util.Log;

import java.util.HashMap;

public final class z_2 {
    private final HashMap<String, Long> started = new HashMap<>();

    public synchronized void m(String adUnitId, long elapsedRealtime) {
        started.putIfAbsent(adUnitId, elapsedRealtime);
    }

    public synchronized void l(String adUnitId, long elapsedRealtime) {
        Long start = started.remove(adUnitId);
        if (start != null) {
            Log.d("FA", "Ad unit " + adUnitId + " exposed for " + (elapsedRealtime - start) + " ms");
        }
    }
}
