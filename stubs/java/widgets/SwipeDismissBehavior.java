// Stand-in for Material's SwipeDismissBehavior as minified: the served one plus d, its swipe direction.
package widgets;

import android.view.View;

public class SwipeDismissBehavior extends com.google.android.material.behavior.SwipeDismissBehavior<View> {
    public int d = SWIPE_DIRECTION_ANY;

    @Override
    public void setSwipeDirection(int direction) {
        super.setSwipeDirection(direction);
        d = direction;
    }
}
