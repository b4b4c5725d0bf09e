// Stand-in for the Mobile Ads SDK's initialization callback: marks initialization done and tells the queued listeners.
package Y0;

import java.util.ArrayList;
import java.util.List;

public final class K0_2 {
    public final int mode;
    public final L0_2 settings;

    public K0_2(int mode, L0_2 settings) {
        this.mode = mode;
        this.settings = settings;
    }

    public void a(List<String> adapterStates) {
        ArrayList<L0_2.OnInitializationCompleteListener> listeners;
        synchronized (settings.a) {
            settings.c = false;
            settings.d = true;
            listeners = new ArrayList<>(settings.b);
            settings.b.clear();
        }
        for (L0_2.OnInitializationCompleteListener listener : listeners) {
            listener.onInitializationComplete(L0_2.a(adapterStates));
        }
    }
}
