package app.ui.listeners;

/**
 * Told when the selected preset changes.
 */
public interface Refreshable {
    void refresh();
}
