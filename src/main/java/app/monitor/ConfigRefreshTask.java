/*
 * Runnable that a presenter posts to apply prepared rows on the UI side: mode 0 hands them to the
 * config view, while any other mode fills the details view, shows the presenter's runMode as
 * status and switches the content background, the same behaviour as ConfigUpdateTask.
 */
package app.monitor;

import com.teldedor.benchminer.R;

import java.util.ArrayList;

public final class ConfigRefreshTask implements Runnable {
    public final LaunchConfigPresenter presenter;
    public final ArrayList rows;
    public final int mode;

    public ConfigRefreshTask(LaunchConfigPresenter presenter, ArrayList rows, int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.rows = rows;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                this.presenter.configView.setConfig(this.rows);
                break;
            default:
                this.presenter.detailsView.setDetails(this.rows);
                this.presenter.statusView.setModeStatus(this.presenter.runMode);
                this.presenter.activity.setContentBackground(R.drawable.monitor_background);
        }
    }
}
