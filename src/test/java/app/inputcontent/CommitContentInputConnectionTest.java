package app.inputcontent;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputContentInfo;

import actions.StopHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommitContentInputConnectionTest {
    @Test
    public void contentTheListenerDeclinesReachesTheWrappedConnection() {
        InputContentInfo[] forwarded = new InputContentInfo[1];
        BaseInputConnection target = new BaseInputConnection(new View(RuntimeEnvironment.getApplication()), false) {
            @Override
            public boolean commitContent(InputContentInfo info, int flags, Bundle opts) {
                forwarded[0] = info;
                return true;
            }
        };
        InputContentInfo info = new InputContentInfo(Uri.parse("content://bench/1"), new ClipDescription("chart", new String[] {"image/png"}));
        // The app's StopHandler takes no committed content, so every commit goes on.
        CommitContentInputConnection connection = new CommitContentInputConnection(target, new StopHandler(0, null));
        assertTrue(connection.commitContent(info, 0, null));
        assertSame(info, forwarded[0]);
    }
}
