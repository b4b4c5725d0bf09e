/*
 * Check-change callback for the settings fragment's backend boxes: it saves both check states and
 * recomputes whether Run is enabled.
 */
package app.benchmark.ui;

import android.widget.CompoundButton;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final BenchmarkSettingsFragment fragment;

    public CheckChangeListener(BenchmarkSettingsFragment fragment, int mode) {
        super();
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Both branches do the same work; mode only marks which box the listener serves (0 for
        // CPU, 1 for GPU as constructed), and the new state is read back from the boxes, not from
        // isChecked.
        switch (this.mode) {
            case 0:
                BenchmarkSettingsFragment fragment = this.fragment;
                fragment.savePrefs();
                fragment.updateRunButton();
                break;
            default:
                BenchmarkSettingsFragment fragment2 = this.fragment;
                fragment2.savePrefs();
                fragment2.updateRunButton();
                break;
        }
    }
}
