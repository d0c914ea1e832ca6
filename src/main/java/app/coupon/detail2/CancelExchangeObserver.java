/*
 * Handles the result of a cancel-exchange request as a Completable observer for
 * CyteRoDetailPresenter. On success it shows a toast and finishes the host activity. On failure it
 * shows the error message in a dialog and redraws the detail content from the coupon it was given,
 * so the page returns to its pre-cancel state.
 */
package app.coupon.detail2;

import android.app.Activity;

import app.coupon.pointexchange.PointExchangeCallbacks;
import app.resources.StringIds;
import app.theme.UiStylesKt;
import app.ui.radio.AppLogger;
import cytero.model.CyteRoItem;

import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableCompletableObserver;

public class CancelExchangeObserver extends DisposableCompletableObserver {
    public final PointExchangeCallbacks.CancelCallback callback;
    private final CyteRoDetailPresenter presenter;
    private final CyteRoItem coupon;

    public CancelExchangeObserver(
        CyteRoDetailPresenter presenter,
        PointExchangeCallbacks.CancelCallback callback,
        CyteRoItem coupon
    ) {
        this.callback = callback;
        this.presenter = presenter;
        this.coupon = coupon;
    }

    @Override
    public void onComplete() {
        // The cast assumes the presenter was built with a CouponDetailView, as
        // DetailPresenterFactory does; any other DetailPresenterView implementation fails here.
        CouponDetailView detailView = (CouponDetailView) presenter.view;
        AppLogger.showToast(
            detailView.getContext(), detailView.getContext().getString(StringIds.cancel_successed));
        Activity activity = detailView.activity;
        // The activity is set by the fragment after the view is created, so it may be null; in
        // that case the page stays open.
        if (activity != null) {
            activity.finish();
        }
        detailView.hideProgress();
    }

    @Override
    public void onError(@NonNull Throwable e) {
        CouponDetailView detailView = (CouponDetailView) presenter.view;
        UiStylesKt.showOkDialog(detailView.getContext(), e.getMessage(), CouponDetailView::dismissDialog);
        // Reinstates the coupon captured when cancellation started, then clears and rebuilds the
        // content so the view shows that coupon again.
        detailView.coupon = coupon;
        detailView.contentLayout.removeAllViews();
        detailView.sourceHandler.handle(detailView.contentView);
        detailView.hideProgress();
    }
}
