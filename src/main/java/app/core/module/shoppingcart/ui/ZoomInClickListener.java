/*
 * Each click calls WebView.zoomIn on the activity's webView and ignores its boolean result, so a
 * click at the largest zoom does nothing.
 */
package app.core.module.shoppingcart.ui;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.ShoppingCartProductPlusWebActivity;

/**
 * The cart's product description page: zooms its web view in.
 */
public class ZoomInClickListener implements View.OnClickListener {

    public final ShoppingCartProductPlusWebActivity activity;

    public ZoomInClickListener(ShoppingCartProductPlusWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.webView.zoomIn();
    }
}
