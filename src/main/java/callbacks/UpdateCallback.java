package callbacks;

import com.teldedor.benchminer.ui.SplashActivity;

/**
 * Runs on the main thread once the update check is done; mode 11 goes on to the consent check.
 */
public final class UpdateCallback implements Runnable {
    public final int mode;
    public final Object target;

    public UpdateCallback(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        if (mode == 11) {
            SplashActivity.requestConsentInfo((SplashActivity) target);
        }
    }
}
