package app.coupon.pointexchange;

import cytero.model.ExchangeResult;

/**
 * What the point-exchange list tells about an exchange or a refund of one coupon.
 */
public final class PointExchangeCallbacks {

    private PointExchangeCallbacks() {
    }

    public interface ExchangeCallback {
        void onSuccess(ExchangeResult result);

        void onError(Throwable e);
    }

    public interface CancelCallback {
    }
}
