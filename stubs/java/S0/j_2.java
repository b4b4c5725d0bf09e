// Stand-in for the Mobile Ads SDK's BaseAdView: fetches no ad; once loaded it shows a plain grey box of the ad size.
package S0;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class j_2 extends View {
    private g adSize;

    public j_2(Context context) {
        super(context);
    }

    public void setAdSize(g adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** loadAd */
    public void a(f request) {
        setBackgroundColor(Color.LTGRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(adSize.a * density), Math.round(adSize.b * density));
    }
}
