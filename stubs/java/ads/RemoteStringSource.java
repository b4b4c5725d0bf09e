// Stand-in for the Mobile Ads SDK's remote string source (an AIDL interface): c() reads the string.
package Y0;

import android.os.RemoteException;

public interface m0_2 {
    String c() throws RemoteException;
}
