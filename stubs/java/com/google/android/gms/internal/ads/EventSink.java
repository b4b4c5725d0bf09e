// Stand-in for the Mobile Ads SDK's event sink: takes one event's parameters.
package com.google.android.gms.internal.ads;

import java.util.Map;

public interface EventSink {
    void report(Map<String, String> params);
}
