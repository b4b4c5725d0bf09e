// Stand-in for the Mobile Ads SDK's initialization state (MobileAds): initialization completes at once and tells the queued listeners.
package Y0;

import com.google.android.gms.internal.ads.Xa;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class L0_2 {
    private static final L0_2 instance = new L0_2();

    public final Object a = new Object();
    public final ArrayList<OnInitializationCompleteListener> b = new ArrayList<>();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public Manager f;
    public final Object g = new Object();

    public static L0_2 d() {
        return instance;
    }

    /** The initialization status: the adapters' states, none here. */
    public static Object a(List<String> adapterStates) {
        return Collections.unmodifiableList(adapterStates);
    }

    public void c(Context context) {
        f = new Manager();
    }

    /** Initializes on the calling thread. */
    public void b() {
        f.callback.a(f.adapterStates);
    }

    public interface OnInitializationCompleteListener {
        void onInitializationComplete(Object status);
    }

    /** The settings manager; no mediation adapters are loaded. */
    public static final class Manager {
        private final List<String> adapterStates = new ArrayList<>();
        private K0_2 callback;

        public List<String> i() throws RemoteException {
            return adapterStates;
        }

        public void t0(K0_2 callback) throws RemoteException {
            this.callback = callback;
        }

        public void j0(Xa adapterCreator) throws RemoteException {
        }
    }
}
