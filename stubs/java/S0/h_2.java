// Stand-in for the Mobile Ads SDK's AdView (the banner): see j_2.
package S0;

import android.content.Context;

public final class h_2 extends j_2 {
    public h_2(Context context) {
        super(context);
    }
}
