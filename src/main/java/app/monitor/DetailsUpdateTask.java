package app.monitor;

import java.util.ArrayList;

/**
 * Runnable that both presenters post to apply prepared rows. Mode 0 fills the details view,
 * shows coinName as status and changes the background. Any other mode fills only the config view,
 * which is the reverse of ConfigUpdateTask.
 */
public final class DetailsUpdateTask implements Runnable {
    public final MonitorController presenter;
    public final ArrayList items;
    public final int mode;

    public DetailsUpdateTask(MonitorController presenter, ArrayList items, int mode) {
        this.mode = mode;
        this.presenter = presenter;
        this.items = items;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ((MonitorController) this.presenter).detailsView.setDetails(this.items);
                ((MonitorController) this.presenter).statusView.setModeStatus(((MonitorController) this.presenter).coinName);
                ((MonitorController) this.presenter).activity.setContentBackground(2131165316);
                break;
            default:
                this.presenter.configView.setConfig(this.items);
        }
    }
}
