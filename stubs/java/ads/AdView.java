// Stand-in for the Mobile Ads SDK's AdView (the banner): see BaseAdView.
package ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
