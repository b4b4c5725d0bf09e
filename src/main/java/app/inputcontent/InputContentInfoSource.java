/*
 * Abstracts committed content: its content and link URIs, its description, the permission request
 * and the underlying object.
 */
package app.inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContentInfoSource {
    Object unwrap();
    Uri getContentUri();
    void requestPermission();
    Uri getLinkUri();
    ClipDescription getDescription();
}
