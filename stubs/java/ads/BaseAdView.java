// Stand-in for the Mobile Ads SDK's BaseAdView: fetches no ad; once loaded it shows a plain grey box of the ad size.
package ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class BaseAdView extends View {
    private AdSize adSize;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.LTGRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(adSize.width * density), Math.round(adSize.height * density));
    }
}
