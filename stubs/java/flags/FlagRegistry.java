// Stand-in for the Mobile Ads SDK's flag registry: with no server flags, a flag reads its default.
package flags;

import com.google.android.gms.internal.ads.Flag;


public final class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();
    public final Store store = new Store();

    public static final class Store {
        public Object get(Flag flag) {
            return flag.defaultValue;
        }
    }
}
