package com.torlanix.product.secondscreen.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The blank strip above the second screen's list, as tall as the action bar, so the list starts
 * below the toolbar.
 */
public class ProductSecondScreenGapView extends View {

    public ProductSecondScreenGapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
