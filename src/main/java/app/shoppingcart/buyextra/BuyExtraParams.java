/*
 * Carries the request's disposable holder and item limit, and turns a raw buy-extra API response
 * into a single listener call. Only a success code with a non-empty sale-page list counts as
 * loaded; every other case reports null data and false.
 */
package app.shoppingcart.buyextra;

import com.torlanix.data.model.shoppingcart.buyextra.BuyExtra;

import app.api.ApiReturnCode;
import app.rx.DisposableHolder;

public class BuyExtraParams {
    public final DisposableHolder source;

    public BuyExtraParams(DisposableHolder source, final int limit) {
        this.source = source;
        this.limit = limit;
    }

    /**
     * Assigned in the constructor; it is also public and can be changed afterward.
     */
    public int limit;

    /**
     * A null listener makes every branch a no-op.
     */
    public void buyExtraReturn(BuyExtra result, BuyExtraPresenter.BuyExtraResultListener listener) {
        switch (ApiReturnCode.from(result.getReturnCode())) {
            case API0001:
                // For example, API0001 with an empty sale-page list reports (null, false), the
                // same as an error code.
                if (result.getData() != null && result.getData().getSalePageList() != null && !result.getData().getSalePageList().isEmpty()) {
                    if (listener != null) {
                        listener.onBuyExtraResult(result.getData(), true);
                    }
                } else {
                    if (listener != null) {
                        listener.onBuyExtraResult(null, false);
                    }
                }

                break;
            default:
                if (listener != null) {
                    listener.onBuyExtraResult(null, false);
                }
                break;
        }
    }

}
