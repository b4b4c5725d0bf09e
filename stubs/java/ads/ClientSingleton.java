// Stand-in for the Mobile Ads SDK's client singleton (instance), whose flag reader (flags) gives each flag its default value.
package ads;

import com.google.android.gms.internal.ads.Flag;

public final class ClientSingleton {
    public static final ClientSingleton instance = new ClientSingleton();
    public final Flags flags = new Flags();

    public static final class Flags {
        public Object get(Flag flag) {
            return flag.defaultValue;
        }
    }
}
