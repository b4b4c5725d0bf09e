package startup;

import G1.T_2;

import android.app.Activity;
import android.content.Intent;

import com.teldedor.benchminer.ui.MainActivity;

/**
 * Consent success listener of the splash; mode 1 opens the main screen and finishes the splash.
 */
public final class UpdateChecker implements T_2.OnConsentInfoUpdateSuccessListener {
    public final Activity activity;
    public final int mode;
    public final T_2 consentManager;

    public UpdateChecker(Activity activity, int mode, T_2 consentManager) {
        this.activity = activity;
        this.mode = mode;
        this.consentManager = consentManager;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        if (mode == 1) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }
}
