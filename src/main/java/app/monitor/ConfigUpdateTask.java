package app.monitor;

import com.teldedor.benchminer.R;

import java.util.ArrayList;

/**
 * Mode 0 fills the config view. Any other mode fills the details view, shows runMode as status
 * and changes the background, the reverse of DetailsUpdateTask.
 */
public final class ConfigUpdateTask implements Runnable {
    public final LaunchConfigPresenter presenter;
    public final ArrayList rows;
    public final int mode;

    public ConfigUpdateTask(LaunchConfigPresenter presenter, ArrayList rows, int mode) {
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
