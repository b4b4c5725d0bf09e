// Stand-in for Google measurement's in-app API interface (the calls AnalyticsManagerImpl serves).
package measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementApi {
    List getConditionalUserProperties(String origin, String name);

    void setConditionalUserProperty(Bundle bundle);

    int getMaxUserProperties(String name);

    void beginAdUnitExposure(String adUnitId);

    void clearConditionalUserProperty(String origin, String name, Bundle bundle);

    String d();

    void logEvent(String origin, String name, Bundle bundle);

    String e();

    Map getUserProperties(String origin, String name, boolean includeInternal);

    void endAdUnitExposure(String adUnitId);

    String h();

    String k();

    long generateEventId();
}
