/*
 * Reports the last visible card position to the threshold list's presenter after each completed
 * layout pass and each scroll-state change, so both relayout and scrolling feed its tracking of
 * the furthest card. With no presenter set, it lays out as a plain LinearLayoutManager.
 */
package app.shoppingcart.buyextra;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays out the threshold buy-extra cards and tells the list's presenter the furthest card shown.
 */
class BuyExtraThresholdLayoutManager extends LinearLayoutManager {

    private final BuyExtraThresholdLayout layout;

    BuyExtraThresholdLayoutManager(BuyExtraThresholdLayout layout, Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.layout = layout;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        // The presenter is read on each call, so it may be attached after construction;
        // findLastVisibleItemPosition gives -1 (NO_POSITION) when no card is visible.
        if (layout.presenter != null) {
            layout.presenter.updateMaxPosition(findLastVisibleItemPosition());
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (layout.presenter != null) {
            layout.presenter.updateMaxPosition(findLastVisibleItemPosition());
        }
    }
}
