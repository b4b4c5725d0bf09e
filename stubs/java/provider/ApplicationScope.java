// Stand-in for a library object scoped to the application.
package provider;

import android.app.Application;

public final class ApplicationScope {
    public final Application application;

    public ApplicationScope(Application application) {
        this.application = application;
    }
}
