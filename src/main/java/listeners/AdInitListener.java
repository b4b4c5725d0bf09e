package listeners;

import ads.MobileAdsSettingManager;

/**
 * Told when Mobile Ads initialization completes. Nothing waits for it: the banner is requested
 * either way.
 */
public final class AdInitListener implements MobileAdsSettingManager.OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(Object status) {
    }
}
