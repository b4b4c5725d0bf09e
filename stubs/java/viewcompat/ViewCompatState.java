// Stand-in for ViewCompat's static state: the map of views to their property animators.
package viewcompat;

import java.util.WeakHashMap;

public final class ViewCompatState {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
