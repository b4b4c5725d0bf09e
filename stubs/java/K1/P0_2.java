// Stand-in for Google measurement's worker task that reads the user properties.
package K1;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class P0_2 implements Runnable {
    public final Y0_2 manager;
    public final AtomicReference reference;
    public final String origin;
    public final String name;
    public final boolean includeInternal;

    public P0_2(Y0_2 manager, AtomicReference reference, String origin, String name, boolean includeInternal) {
        this.manager = manager;
        this.reference = reference;
        this.origin = origin;
        this.name = name;
        this.includeInternal = includeInternal;
    }

    @Override
    public void run() {
        ArrayList<U1_2> result = new ArrayList<>();
        for (U1_2 property : manager.userProperties) {
            // Names starting with the given one; internal ("_" prefixed) ones only when asked for.
            if ((includeInternal || !property.v.startsWith("_")) && (name == null || property.v.startsWith(name))) {
                result.add(property);
            }
        }
        synchronized (reference) {
            reference.set(result);
            reference.notify();
        }
    }
}
