// Stand-in for the Mobile Ads SDK's initialization state (MobileAdsSettingManager, behind MobileAds): initialization completes at once and tells the queued listeners.
package ads;

import com.google.android.gms.internal.ads.AdapterCreator;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MobileAdsSettingManager {
    private static final MobileAdsSettingManager instance = new MobileAdsSettingManager();

    public final Object lock = new Object();
    public final ArrayList<OnInitializationCompleteListener> listeners = new ArrayList<>();
    public boolean initializing;
    public boolean initialized;
    public final Object managerLock = new Object();
    public Manager manager;
    public final Object g = new Object();

    public static MobileAdsSettingManager getInstance() {
        return instance;
    }

    /** The initialization status: the adapters' states, none here. */
    public static Object initializationStatus(List<String> adapterStates) {
        return Collections.unmodifiableList(adapterStates);
    }

    public void createManager(Context context) {
        manager = new Manager();
    }

    /** Initializes on the calling thread. */
    public void initialize() {
        manager.callback.onInitialized(manager.adapterStates);
    }

    public interface OnInitializationCompleteListener {
        void onInitializationComplete(Object status);
    }

    /** The settings manager; no mediation adapters are loaded. */
    public static final class Manager {
        private final List<String> adapterStates = new ArrayList<>();
        private InitializationCallback callback;

        public List<String> getAdapterStates() throws RemoteException {
            return adapterStates;
        }

        public void setInitializationCallback(InitializationCallback callback) throws RemoteException {
            this.callback = callback;
        }

        public void setAdapterCreator(AdapterCreator adapterCreator) throws RemoteException {
        }
    }
}
