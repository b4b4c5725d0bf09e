// Stand-in for the Mobile Ads SDK's event logger: hands the action and its pairs to the sink.
package analytics;

import android.util.Pair;

import com.google.android.gms.internal.ads.EventSink;

import java.util.HashMap;

public final class EventLog {
    public static void logEvent(EventSink sink, String action, Pair... pairs) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", action);
        for (Pair pair : pairs) {
            params.put((String) pair.first, (String) pair.second);
        }
        sink.report(params);
    }
}
