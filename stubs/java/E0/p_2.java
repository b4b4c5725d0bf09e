// Stand-in for the UMP consent SDK's consent info update task: sends no request, shows no form, reports success on the main thread.
package E0;

import G1.T_2;
import G1.c;

import K1.C_2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class p_2 implements Runnable {
    private final T_2.OnConsentInfoUpdateSuccessListener success;

    public p_2(c holder, Activity activity, C_2 parameters, T_2.OnConsentInfoUpdateSuccessListener success, T_2.OnConsentInfoUpdateFailureListener failure, int mode, boolean flag) {
        this.success = success;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(success::onConsentInfoUpdateSuccess);
    }
}
