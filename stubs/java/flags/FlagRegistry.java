// Stand-in for the Mobile Ads SDK's flag registry: with no server flags, a flag reads its default.
package flags;

import com.google.android.gms.internal.ads.U7;

public final class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();
    public final Store store = new Store();

    public static final class Store {
        public Object get(U7 flag) {
            return flag.defaultValue;
        }
    }
}
