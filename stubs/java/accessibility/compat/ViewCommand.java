// Stand-in for an accessibility view command: performs its action on a view.
package accessibility.compat;

import android.view.View;

public interface ViewCommand {
    boolean slideOut(View child);
}
