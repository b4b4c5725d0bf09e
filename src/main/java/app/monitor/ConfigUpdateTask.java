package app.monitor;

import java.util.ArrayList;

/**
 * Mode 0 fills the config view. Any other mode fills the details view, shows coinName as status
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
                ((MonitorController) this.presenter).detailsView.setDetails(this.rows);
                ((MonitorController) this.presenter).statusView.setModeStatus(((MonitorController) this.presenter).coinName);
                ((MonitorController) this.presenter).activity.setContentBackground(2131165316);
        }
    }
}
