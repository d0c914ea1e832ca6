package com.torlanix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import app.sku.ui.FlowLayout;
import app.ui.flipper.PointsPayLayoutCalculator;

/**
 * The row of points-pay options of the SKU view: one button per way to pay, exactly one of them
 * selected.
 */
public class AutoPlacePointsPayView extends LinearLayout {

    public PointsPayLayoutCalculator viewHelper;

    public FlowLayout flowLayout;

    public int maxWidth;

    public String propName;

    public AutoPlacePointsPayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PointsPayLayoutCalculator adapter) {
        this.viewHelper = adapter;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    /**
     * Selects the option button at index and clears the others.
     */
    public void setSelect(int index) {
        if (viewHelper == null) {
            return;
        }
        for (int i = 0; i < viewHelper.getItemViews().size(); i++) {
            View view = viewHelper.getItemViews().get(i);
            view.setSelected(i == index);
        }
    }
}
