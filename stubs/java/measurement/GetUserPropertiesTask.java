// Stand-in for Google measurement's worker task that reads the user properties.
package measurement;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class GetUserPropertiesTask implements Runnable {
    public final EventManager manager;
    public final AtomicReference reference;
    public final String origin;
    public final String name;
    public final boolean includeInternal;

    public GetUserPropertiesTask(EventManager manager, AtomicReference reference, String origin, String name, boolean includeInternal) {
        this.manager = manager;
        this.reference = reference;
        this.origin = origin;
        this.name = name;
        this.includeInternal = includeInternal;
    }

    @Override
    public void run() {
        ArrayList<UserProperty> result = new ArrayList<>();
        for (UserProperty property : manager.userProperties) {
            // Names starting with the given one; internal ("_" prefixed) ones only when asked for.
            if ((includeInternal || !property.name.startsWith("_")) && (name == null || property.name.startsWith(name))) {
                result.add(property);
            }
        }
        synchronized (reference) {
            reference.set(result);
            reference.notify();
        }
    }
}
