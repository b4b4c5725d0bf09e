// Stand-in for the Mobile Ads SDK's overlay controller: token, data and state; events go to logcat.
package overlay;

import android.util.Log;

import java.util.Map;

public final class OverlayController {
    public String overlayToken;
    public Object overlayData;
    public boolean active;

    public void dispatchEvent(String name, Map params) {
        Log.d("Ads", name + " " + params);
    }
}
