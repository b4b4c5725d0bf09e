// Stand-in for the UMP consent SDK's consent info update task: sends no request, shows no form, reports success on the main thread.
package consent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInfoUpdateTask implements Runnable {
    private final ConsentInformation.OnConsentInfoUpdateSuccessListener success;

    public ConsentInfoUpdateTask(ComponentHolder holder, Activity activity, ConsentRequestParameters parameters, ConsentInformation.OnConsentInfoUpdateSuccessListener success, ConsentInformation.OnConsentInfoUpdateFailureListener failure, int mode, boolean flag) {
        this.success = success;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(success::onConsentInfoUpdateSuccess);
    }
}
