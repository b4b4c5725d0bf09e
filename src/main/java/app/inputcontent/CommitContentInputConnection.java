/*
 * Wraps an input connection so that a listener can claim content committed by a keyboard before
 * the wrapped connection sees it.
 */
package app.inputcontent;

import callbacks.TaggedCallback;

import actions.StopHandler;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class CommitContentInputConnection extends InputConnectionWrapper {
    public final StopHandler listener;

    public CommitContentInputConnection(InputConnection inputConnection, StopHandler listener) {
        super(inputConnection, false);
        this.listener = listener;
    }

    @Override
    public final boolean commitContent(final InputContentInfo info, final int flags, final Bundle opts) {
        // The listener gets null when info is null or the API level is below 25, so it must accept
        // a null first argument.
        TaggedCallback wrapped = (info != null && Build.VERSION.SDK_INT >= 25) ? new TaggedCallback(9, new InputContentInfoWrapper(info)) : null;
        if (listener.onCommitContent(wrapped, flags, opts)) {
            return true;
        }
        // Only when the listener declines does the wrapped connection receive the original,
        // unwrapped arguments.
        return super.commitContent(info, flags, opts);
    }
}
