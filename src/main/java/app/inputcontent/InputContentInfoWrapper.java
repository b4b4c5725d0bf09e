/*
 * Backs InputContentInfoSource with a platform InputContentInfo and forwards each getter and the
 * permission request to it.
 */
package app.inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements InputContentInfoSource {
    public final InputContentInfo contentInfo;

    /**
     * Any object other than an InputContentInfo throws ClassCastException here. Null passes the
     * cast and fails only when a method is later called.
     */
    public InputContentInfoWrapper(Object obj) {
        contentInfo = (InputContentInfo) obj;
    }

    public InputContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        contentInfo = new InputContentInfo(contentUri, description, linkUri);
    }

    @Override
    public final Object unwrap() {
        // Returns the same instance that was passed to or built by the constructor, for callers
        // that need the platform type back.
        return contentInfo;
    }

    @Override
    public final Uri getContentUri() {
        return contentInfo.getContentUri();
    }

    @Override
    public final void requestPermission() {
        contentInfo.requestPermission();
    }

    @Override
    public final Uri getLinkUri() {
        return contentInfo.getLinkUri();
    }

    @Override
    public final ClipDescription getDescription() {
        return contentInfo.getDescription();
    }
}
