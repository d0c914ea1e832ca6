/*
 * A grid layout manager whose smooth scrolls stop with the target row sitting a fixed distance
 * below the list's top. smoothScrollToPosition builds a one-off scroller that aligns the target's
 * top with the list's top and then shifts that distance by stickyTabHeight.
 */
package com.torlanix.product.secondscreen;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The second screen's grid: a smooth scroll to a position stops with that row just below the
 * sticky tab, stickyTabHeight pixels from the top.
 */
public class ProductLayoutManager extends GridLayoutManager {

    public final int stickyTabHeight;

    public ProductLayoutManager(Context context, int spanCount, int stickyTabHeight) {
        super(context, spanCount);
        this.stickyTabHeight = stickyTabHeight;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                // Snapping to start makes the base distance line the row's top up with the box's
                // top, which the offset below builds on.
                return SNAP_TO_START;
            }

            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // For example, a row 500px below the box start gives -500 from the base; adding a
                // 120px tab gives -380, so the row stops 120px down.
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference) + stickyTabHeight;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
