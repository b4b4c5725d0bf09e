// Stand-in for a library holder of the application context.
package provider;

import android.content.Context;

public final class ApplicationHolder {
    public final Context application;

    public ApplicationHolder(Context application) {
        this.application = application;
    }
}
