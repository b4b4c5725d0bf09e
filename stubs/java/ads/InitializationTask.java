// Stand-in for the Mobile Ads SDK's background initialization task.
package ads;

public final class InitializationTask implements Runnable {
    public final MobileAdsSettingManager settings;
    public final int mode;

    public InitializationTask(MobileAdsSettingManager settings, int mode) {
        this.settings = settings;
        this.mode = mode;
    }

    @Override
    public void run() {
        settings.initialize();
    }
}
