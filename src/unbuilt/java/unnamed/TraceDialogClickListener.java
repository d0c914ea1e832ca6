/*
 * Handles two dialog buttons on a PromotionDetailFragment for one basket line, identified by the
 * sale page id, SKU id and quantity captured at construction. Variant 0 writes the quantity into
 * the fragment's basket helper, then tells the fragment the trace for that sale page is gone.
 * Variant 1 shows loading and sends a trace insert request for the sale page, using the shop id
 * from AppConfig. A BasketSyncSubscriber gets the result together with all three captured values,
 * and its subscription is kept in the presenter's disposable bag.
 */
package unnamed;

import android.content.DialogInterface;

import app.cms.config.AppConfig;
import app.rx.DisposableHolder;
import promotion.cart.salepage.BasketSyncSubscriber;
import promotion.cart.salepage.PromotionDetailFragment;
import promotion.cart.salepage.ShoppingCartPromotionPresenter;

import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

public final class TraceDialogClickListener implements DialogInterface.OnClickListener {
    // Picks which merged dialog button handler runs.
    public final int variant;
    /**
     * These values are fixed when the listener is built; later basket changes do not update them.
     */
    public final int quantity;
    public final long salePageId;
    public final long skuId;
    public final Object fragment;

    public TraceDialogClickListener(int n, int n2, long l, long l2, Object object) {
        this.variant = n;
        this.quantity = n2;
        this.salePageId = l;
        this.skuId = l2;
        this.fragment = object;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        int n2 = this.variant;
        if (n2 != 0) {
            if (n2 != 1) {
                // Other variants raise a NullPointerException.
                throw null;
            }
            PromotionDetailFragment detailFragment = (PromotionDetailFragment)this.fragment;
            long l = this.salePageId;
            long l2 = this.skuId;
            int n3 = this.quantity;
            ShoppingCartPromotionPresenter presenter = detailFragment.presenter;
            if (presenter != null) {
                presenter.view.showLoading();
                DisposableHolder disposableHolder = presenter.disposableBag;
                if (presenter.repo == null) {
                    throw null;
                }
                // The sale page id is narrowed from long to int for this request, while the
                // subscriber receives the full long value.
                Flowable flowable = TorlaNixApiClient.getTraceSalePageInsertItem((int)l, AppConfig.instance.getShopId());
                Intrinsics.checkNotNullExpressionValue(flowable, "TorlaNixApiClient.getTrace\u2026ConfigV2.shopId\n        )");
                Disposable disposable = (Disposable)flowable.subscribeWith(new BasketSyncSubscriber(presenter, l, l2, n3));
                disposableHolder.disposables.add(disposable);
            } else {
                // An unset presenter raises the uninitialized-property error naming mPresenter,
                // before any loading is shown.
                Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
                throw null;
            }
        } else {
            // The quantity is written to the basket helper first, and the trace removal is
            // reported to the fragment second.
            PromotionDetailFragment.getBasketHelper((PromotionDetailFragment)this.fragment).updateSkuQuantity(this.salePageId, this.skuId, this.quantity);
            ((PromotionDetailFragment)this.fragment).onTraceDeleted(this.salePageId);
        }
    }
}
