// Stand-in for Google measurement's worker task that reads the conditional user properties.
package measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class GetConditionalUserPropertiesTask implements Runnable {
    public final EventManager manager;
    public final AtomicReference reference;
    public final String origin;
    public final String name;

    public GetConditionalUserPropertiesTask(EventManager manager, AtomicReference reference, String origin, String name) {
        this.manager = manager;
        this.reference = reference;
        this.origin = origin;
        this.name = name;
    }

    @Override
    public void run() {
        ArrayList<Bundle> result = new ArrayList<>();
        for (Bundle property : manager.conditionalProperties) {
            String propertyName = String.valueOf(property.getString("name"));
            // Those of the origin (any when null) whose name starts with the given one.
            if ((origin == null || origin.equals(property.getString("origin")))
                    && (name == null || propertyName.startsWith(name))) {
                result.add(property);
            }
        }
        synchronized (reference) {
            reference.set(result);
            reference.notify();
        }
    }
}
