// Stand-in for Material's SwipeDismissBehavior as minified: the served one plus swipeDirection.
package widgets;

import android.view.View;

public class SwipeDismissBehavior extends com.google.android.material.behavior.SwipeDismissBehavior<View> {
    public int swipeDirection = SWIPE_DIRECTION_ANY;

    @Override
    public void setSwipeDirection(int direction) {
        super.setSwipeDirection(direction);
        swipeDirection = direction;
    }
}
