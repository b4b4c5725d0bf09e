// Stand-in for the Mobile Ads SDK's initialization callback: marks initialization done and tells the queued listeners.
package ads;

import java.util.ArrayList;
import java.util.List;

public final class InitializationCallback {
    public final int mode;
    public final MobileAdsSettingManager settings;

    public InitializationCallback(int mode, MobileAdsSettingManager settings) {
        this.mode = mode;
        this.settings = settings;
    }

    public void onInitialized(List<String> adapterStates) {
        ArrayList<MobileAdsSettingManager.OnInitializationCompleteListener> listeners;
        synchronized (settings.lock) {
            settings.initializing = false;
            settings.initialized = true;
            listeners = new ArrayList<>(settings.listeners);
            settings.listeners.clear();
        }
        for (MobileAdsSettingManager.OnInitializationCompleteListener listener : listeners) {
            listener.onInitializationComplete(MobileAdsSettingManager.initializationStatus(adapterStates));
        }
    }
}
