// Stand-in for the UMP consent SDK's component holder: one per app, holding the consent information provider (A) and its executor (w).
package G1;

import android.content.Context;

public final class c {
    private static c instance;

    public final Object A;
    public final Object w = new y_2();

    private c(Context context) {
        this.A = new M_2(new T_2(context, this));
    }

    public static synchronized c c(Context context) {
        if (instance == null) {
            instance = new c(context.getApplicationContext());
        }
        return instance;
    }
}
