package ui;

/**
 * Told when the monitor's stop button is pressed.
 */
public interface StopListener {
    void onStop();
}
