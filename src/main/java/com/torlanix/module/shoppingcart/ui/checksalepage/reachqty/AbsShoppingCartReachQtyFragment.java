/*
 * Base for the reach-quantity cart pages: takes the cart API from the app singleton before the
 * parent's attach runs, and clears the disposables bag after each stop. onAttach is final, so
 * subclasses cannot replace that lookup.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.reachqty;

import android.content.Context;

import com.torlanix.base.views.appcompat.ActionBarFragment;

import app.bridge.theme.CartApi;
import app.core.ShopApp;

import y3.DisposableBag;

@Deprecated
public class AbsShoppingCartReachQtyFragment extends ActionBarFragment {

    public CartApi cartDataManager;
    public final DisposableBag disposables = new DisposableBag();

    @Override
    public final void onAttach(Context context) {
        cartDataManager = ShopApp.instance.getCartApi();
        super.onAttach(context);
    }

    @Override
    public void onStop() {
        super.onStop();
        disposables.clear();
    }
}
