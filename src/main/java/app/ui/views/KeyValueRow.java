/*
 * Builds a one-line horizontal row with a fixed-width label on the left and a value that takes the
 * remaining width.
 */
package app.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldedor.benchminer.R;

public final class KeyValueRow extends LinearLayout {
    public final TextView labelView;
    public final TextView valueView;

    public KeyValueRow(Context context) {
        super(context, null);
        setOrientation(HORIZONTAL);
        setPadding(dpToPx(8), dpToPx(4), dpToPx(8), dpToPx(4));
        setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        labelView = new TextView(context);
        valueView = new TextView(context);

        labelView.setTextAppearance(getContext(), R.style.TextAppearance_BenchMiner_Label);
        // The label has a fixed 120 dp width, so every row's value starts at the same offset
        // whatever the label's length.
        labelView.setLayoutParams(new LayoutParams(dpToPx(120), LayoutParams.WRAP_CONTENT));

        valueView.setTextAppearance(getContext(), R.style.TextAppearance_BenchMiner_Value);
        valueView.setEllipsize(TextUtils.TruncateAt.END);
        valueView.setMaxLines(1);
        // Width 0 with weight 1 makes the value fill whatever the label leaves. Together with one
        // max line and end ellipsizing, long values are cut off with an ellipsis.
        valueView.setLayoutParams(new LayoutParams(
                0, LayoutParams.WRAP_CONTENT, 1));

        addView(labelView);
        addView(valueView);
    }

    public final int dpToPx(int dp) {
        // Rounds dp times the display density. For example, 8 dp at density 2.75 gives 22 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public void setLabelText(String labelText) {
        labelView.setText(labelText);
    }

    public void setValueText(String value) {
        valueView.setText(value);
    }
}
