package com.torlanix.product.productplus.viewholders;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view that shows the product's HTML description on the second screen.
 */
public class ProductWebView extends WebView {

    public ProductWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
