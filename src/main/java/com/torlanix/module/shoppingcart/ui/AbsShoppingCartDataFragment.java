/*
 * Fragment base that takes the cart API from the service locator on attach, before the parent's
 * own attach runs, and clears its disposables bag after each stop.
 */
package com.torlanix.module.shoppingcart.ui;

import android.content.Context;

import com.torlanix.base.views.appcompat.ActionBarFragment;

import je.AppServiceLocator;

import app.bridge.theme.CartApi;

import y3.DisposableBag;

@Deprecated
public class AbsShoppingCartDataFragment extends ActionBarFragment {

    public CartApi mCartDataManager;

    public final DisposableBag disposables = new DisposableBag();

    @Override
    public void onAttach(Context context) {
        mCartDataManager = AppServiceLocator.get().getCartDataManager();
        super.onAttach(context);
    }

    @Override
    public void onStop() {
        super.onStop();
        disposables.clear();
    }
}
