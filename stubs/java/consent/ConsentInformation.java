// Stand-in for the UMP consent SDK's consent information: stored status (storage.preferences), the component holder (holder), the form slot (forms.form), "requested" flag under lock.
package consent;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsentInformation {
    public final Storage storage;
    public final ComponentHolder holder;
    public final Forms forms = new Forms();
    public final Object lock = new Object();
    public boolean requested;

    public ConsentInformation(Context context, ComponentHolder holder) {
        this.storage = new Storage(context.getSharedPreferences("consent", Context.MODE_PRIVATE));
        this.holder = holder;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(String message);
    }

    public static final class Storage {
        public final SharedPreferences preferences;

        Storage(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }

    public static final class Forms {
        public final AtomicReference<Object> form = new AtomicReference<>();
    }
}
