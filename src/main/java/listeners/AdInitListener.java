package listeners;

import Y0.L0_2;

/**
 * Told when Mobile Ads initialization completes. Nothing waits for it: the banner is requested
 * either way.
 */
public final class AdInitListener implements L0_2.OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(Object status) {
    }
}
