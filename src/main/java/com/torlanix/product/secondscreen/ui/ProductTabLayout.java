/*
 * A horizontal white bar of TAB_COUNT text tabs that share the width equally. A tap clears every
 * tab, marks the tapped one selected in the theme's main colour, and then reports its index to the
 * listener if one is set. Unselected tabs are dark grey, and the tabs start with no text and none
 * selected.
 */
package com.torlanix.product.secondscreen.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import app.theme.ThemeColorManager;

/**
 * The second screen's sticky tab bar: three tabs of equal width (detail, info and recommend); the
 * selected one is drawn in the theme colour, and a tap selects it and tells the listener.
 */
public class ProductTabLayout extends LinearLayout {

    public interface OnTabClickListener {
        /**
         * which is the tab's index, from 0 to TAB_COUNT - 1, counted left to right.
         */
        void onTabSelected(int which);
    }

    public static final int TAB_COUNT = 3;

    /**
     * Tabs are added in order, so an index in this list is the same index passed to selectTab and
     * the listener.
     */
    public final ArrayList<TextView> tabTextViews = new ArrayList<>();
    @Nullable
    public OnTabClickListener onTabClickListener;

    public ProductTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        for (int i = 0; i < TAB_COUNT; i++) {
            // Copied into a final local so each click lambda keeps its own index.
            final int which = i;
            TextView tab = new TextView(context);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> {
                // Clearing first leaves exactly one tab selected, because selectTab does not
                // unmark the others.
                clearSelection();
                selectTab(which);
                if (onTabClickListener != null) {
                    onTabClickListener.onTabSelected(which);
                }
            });
            // A width of 0 with weight 1 gives each tab an equal share of the bar.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            tabTextViews.add(tab);
        }
        // Every tab starts unselected and dark grey until a tap or a call to selectTab.
        clearSelection();
    }

    public void setOnTabClickListener(@Nullable OnTabClickListener listener) {
        this.onTabClickListener = listener;
    }

    public void clearSelection() {
        for (TextView tab : tabTextViews) {
            tab.setSelected(false);
            tab.setTextColor(Color.DKGRAY);
        }
    }

    public void selectTab(int which) {
        // An index outside 0 to 2 throws IndexOutOfBoundsException from the list.
        TextView tab = tabTextViews.get(which);
        tab.setSelected(true);
        tab.setTextColor(ThemeColorManager.getInstance().getMainThemeColor());
    }
}
