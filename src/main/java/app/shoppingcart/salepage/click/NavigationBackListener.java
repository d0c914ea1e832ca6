package app.shoppingcart.salepage.click;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity;

/**
 * The cart toolbar's back icon: goes back as the back key does.
 */
public class NavigationBackListener implements View.OnClickListener {

    private final ShoppingCartActivity activity;

    public NavigationBackListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
