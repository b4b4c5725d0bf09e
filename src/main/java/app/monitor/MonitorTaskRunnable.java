package app.monitor;

/**
 * The body of a controller's poll thread. Mode 1 runs the controller's loop.
 */
public final class MonitorTaskRunnable implements Runnable {
    public final MonitorController controller;
    public final int mode;

    public MonitorTaskRunnable(MonitorController controller, int mode) {
        this.controller = controller;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (this.mode == 1) {
            this.controller.runLoop();
        }
    }
}
