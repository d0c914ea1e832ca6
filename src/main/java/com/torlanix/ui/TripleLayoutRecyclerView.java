package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A product list shown in one of three layouts (large, grid, list) through the span count of its
 * grid layout manager; a header picture in row 0 always takes the full width.
 */
public class TripleLayoutRecyclerView extends RecyclerView {

    public boolean hasHeaderPicture = false;

    @Nullable
    private View tabBar;

    public TripleLayoutRecyclerView(@NonNull Context context) {
        super(context);
    }

    public TripleLayoutRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasHeaderPicture(boolean hasHeaderPicture) {
        this.hasHeaderPicture = hasHeaderPicture;
    }

    /** Shows spanCount products a row; the header row, when there is one, keeps the full width. */
    public void setViewSpan(final int spanCount) {
        if (getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) getLayoutManager();
            layoutManager.setSpanCount(spanCount);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return hasHeaderPicture && position == 0 ? spanCount : 1;
                }
            });
        }
    }

    /** The tab bar over the list, which is brought fully back into view once the list is back at its top. */
    public void setTabBar(@Nullable View tabBar) {
        this.tabBar = tabBar;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (tabBar != null && state == SCROLL_STATE_IDLE && !canScrollVertically(-1)) {
            tabBar.animate().translationY(0f).setDuration(300).start();
        }
    }
}
