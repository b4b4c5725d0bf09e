// Stand-in for the Mobile Ads SDK's client singleton (instance), whose flag reader (flags) is the flag registry's store.
package ads;

import flags.FlagRegistry;

public final class ClientSingleton {
    public static final ClientSingleton instance = new ClientSingleton();
    public final FlagRegistry.Store flags = FlagRegistry.instance.store;
}
