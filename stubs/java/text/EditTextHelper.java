// Stand-in for AppCompat's emoji edit-text helper: bound to its field.
package text;

import android.widget.EditText;

public final class EditTextHelper {
    public final EditText editText;

    public EditTextHelper(EditText editText) {
        this.editText = editText;
    }
}
