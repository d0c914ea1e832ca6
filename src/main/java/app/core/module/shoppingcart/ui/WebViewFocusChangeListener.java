package app.core.module.shoppingcart.ui;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.ShoppingCartProductPlusWebActivity;

/**
 * The cart's product description page: its web view's focus changes ask for nothing, as on the
 * product page's own description page (e.a.m3.productplus.web.FocusChangeListener).
 */
public class WebViewFocusChangeListener implements View.OnFocusChangeListener {

    public final ShoppingCartProductPlusWebActivity activity;

    public WebViewFocusChangeListener(ShoppingCartProductPlusWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }
}
