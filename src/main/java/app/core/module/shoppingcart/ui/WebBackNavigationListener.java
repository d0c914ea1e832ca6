package app.core.module.shoppingcart.ui;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.ShoppingCartProductPlusWebActivity;

/**
 * The cart's product description page: the toolbar's back button closes it as the back key would.
 */
public class WebBackNavigationListener implements View.OnClickListener {

    public final ShoppingCartProductPlusWebActivity activity;

    public WebBackNavigationListener(ShoppingCartProductPlusWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
