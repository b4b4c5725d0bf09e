/*
 * Builds a single-line row: one label-styled TextView, padded 8 dp horizontally and 4 dp
 * vertically, that ends long text with an ellipsis.
 */
package app.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldedor.benchminer.R;

public final class TextRow extends LinearLayout {
    public final TextView textView;

    public TextRow(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setPadding(dpToPx(8), dpToPx(4), dpToPx(8), dpToPx(4));
        setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        textView = new TextView(context);
        textView.setTextAppearance(getContext(), R.style.TextAppearance_BenchMiner_Label);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        // Applied after the text appearance, so this 14 sp size overrides any size the style sets.
        textView.setTextSize(14);
        addView(textView);
    }

    public final int dpToPx(int dp) {
        // Rounds dp times the display density. For example, 4 dp at density 1.5 gives 6 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
