package app.miner;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Two mutable ints; MinerStatus also fills them from the baking share and error counts.
 */
public final class ViewBounds {
    public int left;
    public int top;

    public ViewBounds() {
    }

    public ViewBounds(int left, int top) {
        this.left = left;
        this.top = top;
    }

    public void readFrom(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        this.left = view.getLeft();
        this.top = view.getTop();
        view.getRight();
        view.getBottom();
    }

    // Maps the value held in top to a code; unknown values give 0
    public int toCode() {
        int i = this.top;
        if (i == 2) {
            return 10;
        }
        if (i == 5) {
            return 11;
        }
        if (i != 29) {
            if (i == 42) {
                return 16;
            }
            if (i == 22) {
                return 1073741824;
            }
            // For example 23 maps to 15, 42 maps to 16 and 7 maps to 0.
            return i != 23 ? 0 : 15;
        }
        return 12;
    }
}
