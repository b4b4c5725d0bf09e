/*
 * Consent success listener for the splash screen. In mode 1 it opens the main screen and finishes
 * the splash activity. Other modes ignore the callback.
 */
package startup;

import consent.ConsentInformation;

import android.app.Activity;
import android.content.Intent;

import com.teldedor.benchminer.ui.MainActivity;

/**
 * Consent success listener of the splash; mode 1 opens the main screen and finishes the splash.
 */
public final class UpdateChecker implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Activity activity;
    public final int mode;
    public final ConsentInformation consentInformation;

    public UpdateChecker(Activity activity, int mode, ConsentInformation consentInformation) {
        this.activity = activity;
        this.mode = mode;
        this.consentInformation = consentInformation;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        if (mode == 1) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            // Finishing after the start removes the splash screen from the back stack, so Back on
            // the main screen does not return to it.
            activity.finish();
        }
    }
}
