// Stand-in for the UMP consent SDK's component holder: one per app, holding the consent information provider (informationProvider) and its executor (executor).
package consent;

import android.content.Context;

public final class ComponentHolder {
    private static ComponentHolder instance;

    public final Object informationProvider;
    public final Object executor = new BackgroundExecutor();

    private ComponentHolder(Context context) {
        this.informationProvider = new ConsentInformationProvider(new ConsentInformation(context, this));
    }

    public static synchronized ComponentHolder getInstance(Context context) {
        if (instance == null) {
            instance = new ComponentHolder(context.getApplicationContext());
        }
        return instance;
    }
}
