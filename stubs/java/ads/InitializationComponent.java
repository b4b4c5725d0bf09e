// Stand-in for a Mobile Ads SDK component created at initialization; it does nothing here.
package ads;

import android.content.Context;

public final class InitializationComponent {
    public InitializationComponent(Context context) {
    }
}
