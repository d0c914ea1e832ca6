package com.torlanix.product;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The product page's delivery row: a line of pay and delivery icons.
 */
public class ProductDeliveryLayout extends LinearLayout {
    public final Context context;
    public final LinearLayout iconContainer;

    public ProductDeliveryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        iconContainer = new LinearLayout(context);
        addView(iconContainer);
    }
}
