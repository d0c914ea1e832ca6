/*
 * Gives the list fragment a DisposableBag that is disposed in onStop after the superclass stop,
 * and makes onDestroyView and onStop final.
 */
package com.torlanix.base.views.appcompat;

import androidx.annotation.CallSuper;

import y3.DisposableBag;

public class RetrofitActionBarListFragment extends ActionBarListFragment {

    public final DisposableBag disposables = new DisposableBag();

    @CallSuper
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @CallSuper
    @Override
    public final void onStop() {
        super.onStop();
        disposables.dispose();
    }
}
