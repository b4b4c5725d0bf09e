// Stand-in for the UMP consent SDK's consent information: stored status (a.b), the component holder (b), the form slot (c.b), "requested" flag e under lock d.
package G1;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicReference;

public final class T_2 {
    public final Storage a;
    public final c b;
    public final Forms c = new Forms();
    public final Object d = new Object();
    public boolean e;

    public T_2(Context context, c holder) {
        this.a = new Storage(context.getSharedPreferences("consent", Context.MODE_PRIVATE));
        this.b = holder;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(String message);
    }

    public static final class Storage {
        public final SharedPreferences b;

        Storage(SharedPreferences preferences) {
            this.b = preferences;
        }
    }

    public static final class Forms {
        public final AtomicReference<Object> b = new AtomicReference<>();
    }
}
