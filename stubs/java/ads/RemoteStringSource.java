// Stand-in for the Mobile Ads SDK's remote string source (an AIDL interface): getString() reads the string.
package ads;

import android.os.RemoteException;

public interface RemoteStringSource {
    String getString() throws RemoteException;
}
