// Stand-in for Google measurement's event manager: user properties kept in memory, events to logcat.
package measurement;

import android.os.Bundle;
import android.util.Log;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class EventManager extends MeasurementComponent {
    public final AtomicReference A = new AtomicReference();
    public final List<Bundle> conditionalProperties = new CopyOnWriteArrayList<>();
    public final List<UserProperty> userProperties = new CopyOnWriteArrayList<>();

    public EventManager(Object host) {
        super(host);
    }

    /** Sets a conditional user property, replacing one with the same origin and name. */
    public void setConditionalUserProperty(Bundle bundle, long timestamp) {
        Bundle property = new Bundle(bundle);
        property.putLong("creation_timestamp", timestamp);
        clearConditionalUserProperty(bundle.getString("origin"), bundle.getString("name"), null);
        conditionalProperties.add(property);
    }

    /** Clears the conditional user property with this origin and name. */
    public void clearConditionalUserProperty(String origin, String name, Bundle bundle) {
        conditionalProperties.removeIf(property -> Objects.equals(origin, property.getString("origin"))
                && Objects.equals(name, property.getString("name")));
    }

    public void logEvent(String origin, String name, Bundle bundle, boolean foreground, boolean sendToService, long timestamp) {
        Log.d("FA", "Logging event: origin=" + origin + ", name=" + name + ", params=" + bundle + ", time=" + timestamp);
    }
}
