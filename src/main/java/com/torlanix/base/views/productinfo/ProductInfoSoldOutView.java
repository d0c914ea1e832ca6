/*
 * Overlays a half-transparent dark mask with the sold-out label on a product picture. It starts
 * hidden, and setSoldOutVisibility shows it only for a sale page marked sold out.
 */
package com.torlanix.base.views.productinfo;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import app.core.StringResources;
import app.shop.base.product.image.ProductSoldOutInfo;

/**
 * The "sold out" mask laid over a product card's picture; shown only for a sold-out sale page.
 */
public class ProductInfoSoldOutView extends AppCompatTextView {

    public ProductInfoSoldOutView(Context context) {
        this(context, null);
    }

    public ProductInfoSoldOutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        // An alpha of 128 out of 255 lets the picture show through at about half strength.
        setBackgroundColor(Color.argb(128, 0, 0, 0));
        setText(StringResources.btn_label_soldout);
        // Hidden until a sold-out state is given.
        setVisibility(GONE);
    }

    public void setSoldOutVisibility(ProductSoldOutInfo soldOutInfo) {
        // A null info counts as not sold out, so the mask is hidden.
        setVisibility(soldOutInfo != null && soldOutInfo.isSoldOut() ? VISIBLE : GONE);
    }
}
