package com.torlanix.product.secondscreen.viewholder;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The second screen's row that shows the product's shop category; a tap opens the category tree.
 */
public class ProductCategoryTree extends AppCompatTextView {

    public ProductCategoryTree(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        setText(title);
    }
}
