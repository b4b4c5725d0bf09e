// Stand-in for Google measurement's utilities: copies of property bundles and random event ids.
package measurement;

import android.os.Bundle;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public final class MeasurementUtils {
    private final SecureRandom random = new SecureRandom();

    public static ArrayList<Bundle> copyBundles(List list) {
        ArrayList<Bundle> copies = new ArrayList<>(list.size());
        for (Object item : list) {
            copies.add(new Bundle((Bundle) item));
        }
        return copies;
    }

    public long generateEventId() {
        return random.nextLong();
    }
}
