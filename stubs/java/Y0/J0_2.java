// Stand-in for the Mobile Ads SDK's background initialization task.
package Y0;

public final class J0_2 implements Runnable {
    public final L0_2 settings;
    public final int mode;

    public J0_2(L0_2 settings, int mode) {
        this.settings = settings;
        this.mode = mode;
    }

    @Override
    public void run() {
        settings.b();
    }
}
