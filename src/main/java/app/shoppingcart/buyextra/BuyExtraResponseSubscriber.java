/*
 * Stream subscriber that passes each buy-extra response on to BuyExtraParams, which decides how
 * the result listener is called.
 */
package app.shoppingcart.buyextra;

import androidx.annotation.Nullable;

import com.torlanix.data.model.shoppingcart.buyextra.BuyExtra;

import app.rx.ErrorLoggingSubscriber;

public class BuyExtraResponseSubscriber extends ErrorLoggingSubscriber<BuyExtra> {
    private final BuyExtraParams params;
    private final BuyExtraPresenter.BuyExtraResultListener listener;

    public BuyExtraResponseSubscriber(BuyExtraParams params, @Nullable BuyExtraPresenter.BuyExtraResultListener listener) {

        this.params = params;
        this.listener = listener;
    }

    @Override
    public void onNext(BuyExtra result) {
        // The listener may be null, in which case buyExtraReturn makes no call.
        params.buyExtraReturn(result, listener);
    }
}
