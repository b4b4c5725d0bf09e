// Stand-in for a Mobile Ads SDK component created at initialization; it does nothing here.
package Y0;

import android.content.Context;

public final class I0_2 {
    public I0_2(Context context) {
    }
}
