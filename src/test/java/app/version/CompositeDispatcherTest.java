/*
 * Exercises CompositeDispatcher built with variant 0 around two different delegates. With a
 * SwipeDismissBehavior, perform() slides the child out. With a SignalGenerator, repeated onFailure
 * calls trigger retries and report an event for each failure.
 */
package app.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import signals.SignalGenerator;

import widgets.SwipeDismissBehavior;

@RunWith(RobolectricTestRunner.class)
public class CompositeDispatcherTest {
    @Test
    public void slideOutMovesTheChildAFullWidthTowardsTheSwipeDirection() {
        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START);
        View child = new View(RuntimeEnvironment.getApplication());
        // The child is 300 px wide, so an end-to-start slide by one full width puts its left edge
        // at -300, fully transparent.
        child.layout(0, 0, 300, 40);
        assertTrue(new CompositeDispatcher(0, behavior).perform(child, null));
        assertEquals(-300, child.getLeft());
        assertEquals(0f, child.getAlpha(), 0f);
    }

    @Test
    public void webViewInitFailuresRetryUntilTheLimitOfThree() {
        ArrayList<Map<String, String>> events = new ArrayList<>();
        int[] retries = new int[1];
        // The generator's first callback receives each event map, and the second one is counted as
        // a retry.
        SignalGenerator generator = new SignalGenerator(events::add, () -> retries[0]++);
        CompositeDispatcher dispatcher = new CompositeDispatcher(0, generator);
        // Four failures produce only three retries. The fourth event (index 3) carries action
        // "sgf" and retry number "3".
        for (int i = 0; i < 4; i++) {
            dispatcher.onFailure(new IllegalStateException("no webview"));
        }
        assertEquals(3, retries[0]);
        assertEquals("sgf", events.get(3).get("action"));
        assertEquals("3", events.get(3).get("sgi_rn"));
    }
}
