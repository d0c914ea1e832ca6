/*
 * Gives the action-bar fragment a DisposableBag that collects Disposables through addDisposable;
 * onStop disposes it after the parent's stop logic runs.
 */
package com.torlanix.base.views.appcompat;

import androidx.annotation.CallSuper;

import io.reactivex.disposables.Disposable;

import y3.DisposableBag;

public class RetrofitActionBarFragment extends ActionBarFragment {

    public final DisposableBag disposables = new DisposableBag();

    public final void addDisposable(Disposable disposable) {
        this.disposables.add(disposable);
    }

    @CallSuper
    @Override
    public void onStop() {
        super.onStop();
        this.disposables.dispose();
    }
}
