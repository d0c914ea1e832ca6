/*
 * Click listener that passes a tap to the store list activity's onBackPressed, so a tap behaves
 * like the system back key.
 */
package app.shoppingcart.checkout.store;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.ShoppingCartStoreListActivity;

public class StoreBackListener implements View.OnClickListener {


    public final ShoppingCartStoreListActivity activity;

    public StoreBackListener(ShoppingCartStoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
