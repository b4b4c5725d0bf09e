/*
 * Applies window insets by setting a view's padding to the padding captured at construction plus
 * the current system bar insets, then passes the insets on unchanged.
 */
package ui;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Pads a view by its own initial padding plus the system bar insets.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    /**
     * These are captured once. Adding the insets to these values, not to the view's current
     * padding, keeps repeated dispatches from adding the bars twice.
     */
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetsListener(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // For example, a top padding of 16 and a 24-pixel status bar give 40. The next dispatch
        // with the same bar gives 40 again.
        view.setPadding(this.left + bars.left, this.top + bars.top, this.right + bars.right, this.bottom + bars.bottom);
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }
}
