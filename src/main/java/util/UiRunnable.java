package util;

/**
 * Posted to the main thread; mode 0 runs the wrapped callback.
 */
public final class UiRunnable implements Runnable {
    public final Runnable callback;
    public final int mode;

    public UiRunnable(Runnable callback, int mode) {
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            callback.run();
        }
    }
}
