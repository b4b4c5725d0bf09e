/*
 * Checks that CommitContentInputConnection first offers committed content to its StopHandler and
 * passes it to the wrapped connection only when the handler does not take it. connection() wraps a
 * BaseInputConnection whose commitContent records the info in the shared forwarded slot and
 * returns true. Each test then reads forwarded to see whether the commit went through.
 */
package app.inputcontent;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputContentInfo;

import androidx.core.view.ViewCompat;

import actions.StopHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommitContentInputConnectionTest {
    /**
     * A one-element array so the anonymous connection can write to it. JUnit makes a new test
     * instance per test, so it starts null each time and stays null unless the wrapped
     * commitContent ran.
     */
    private final InputContentInfo[] forwarded = new InputContentInfo[1];

    @Test
    public void contentTheViewTakesIsConsumed() {
        View view = new View(RuntimeEnvironment.getApplication());
        Uri[] received = new Uri[1];
        // Returning null from an OnReceiveContentListener means the whole payload was consumed, so
        // nothing should be left to forward.
        ViewCompat.setOnReceiveContentListener(view, new String[] {"image/*"}, (v, payload) -> {
            received[0] = payload.getClip().getItemAt(0).getUri();
            return null;
        });
        InputContentInfo info = new InputContentInfo(Uri.parse("content://bench/2"), new ClipDescription("chart", new String[] {"image/png"}));

        assertTrue(connection(new StopHandler(0, view)).commitContent(info, 0, null));
        assertSame(info.getContentUri(), received[0]);
        assertNull(forwarded[0]);
    }

    @Test
    public void contentTheListenerDeclinesReachesTheWrappedConnection() {
        InputContentInfo info = new InputContentInfo(Uri.parse("content://bench/1"), new ClipDescription("chart", new String[] {"image/png"}));
        // A StopHandler whose target is no view takes no committed content, so the commit goes on.
        assertTrue(connection(new StopHandler(0, null)).commitContent(info, 0, null));
        assertSame(info, forwarded[0]);
    }

    /**
     * Each call builds a fresh target over a throwaway view, and the only observable effect of
     * forwarding is the write to forwarded.
     */
    private CommitContentInputConnection connection(StopHandler listener) {
        BaseInputConnection target = new BaseInputConnection(new View(RuntimeEnvironment.getApplication()), false) {
            @Override
            public boolean commitContent(InputContentInfo info, int flags, Bundle opts) {
                forwarded[0] = info;
                return true;
            }
        };
        return new CommitContentInputConnection(target, listener);
    }
}
