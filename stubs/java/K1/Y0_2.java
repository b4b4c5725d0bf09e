// Stand-in for Google measurement's event manager: user properties kept in memory, events to logcat.
package K1;

import android.os.Bundle;
import android.util.Log;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class Y0_2 extends C0_2 {
    public final AtomicReference A = new AtomicReference();
    public final List<Bundle> conditionalProperties = new CopyOnWriteArrayList<>();
    public final List<U1_2> userProperties = new CopyOnWriteArrayList<>();

    public Y0_2(Object host) {
        super(host);
    }

    /** Sets a conditional user property, replacing one with the same origin and name. */
    public void x(Bundle bundle, long timestamp) {
        Bundle property = new Bundle(bundle);
        property.putLong("creation_timestamp", timestamp);
        y(bundle.getString("origin"), bundle.getString("name"), null);
        conditionalProperties.add(property);
    }

    /** Clears the conditional user property with this origin and name. */
    public void y(String origin, String name, Bundle bundle) {
        conditionalProperties.removeIf(property -> Objects.equals(origin, property.getString("origin"))
                && Objects.equals(name, property.getString("name")));
    }

    public void p(String origin, String name, Bundle bundle, boolean foreground, boolean sendToService, long timestamp) {
        Log.d("FA", "Logging event: origin=" + origin + ", name=" + name + ", params=" + bundle + ", time=" + timestamp);
    }
}
