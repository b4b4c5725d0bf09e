package app.monitor;

/**
 * Shows which benchmark entry runs and the seconds left of its run. The entry number is taken
 * when the report is read, so a later switch to the next entry does not change it.
 */
public final class ProgressUpdateRunnable implements Runnable {
    public final ResultSubmitPresenter presenter;
    public final int totalSeconds;
    public final long elapsed;
    public final int entryNumber;

    public ProgressUpdateRunnable(ResultSubmitPresenter presenter, int totalSeconds, long elapsed) {
        this.presenter = presenter;
        this.totalSeconds = totalSeconds;
        this.elapsed = elapsed;
        this.entryNumber = presenter.index + 1;
    }

    @Override
    public final void run() {
        this.presenter.statusView.setProgressStatus(this.entryNumber, this.presenter.benchmarks.size(), (int) (this.totalSeconds - this.elapsed));
    }
}
