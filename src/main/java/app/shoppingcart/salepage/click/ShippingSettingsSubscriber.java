/*
 * Hands the shop's pay and shipping settings to the callback. It falls back to an empty
 * ShopPayShippingData both when the answer has no data and when the request fails, so the callback
 * never receives null.
 */
package app.shoppingcart.salepage.click;

import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingData;
import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingReturnCode;
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity;

import app.core.module.shoppingcart.payshipping.PayShippingDataCallback;
import app.rx.ErrorLoggingSubscriber;

/**
 * The shop's pay and shipping display settings for the cart; without an answer the cart shows as
 * it is, with no settings.
 */
public class ShippingSettingsSubscriber extends ErrorLoggingSubscriber<ShopPayShippingReturnCode> {

    private final ShoppingCartActivity activity;
    private final PayShippingDataCallback callback;

    public ShippingSettingsSubscriber(ShoppingCartActivity activity, PayShippingDataCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onNext(ShopPayShippingReturnCode returnCode) {
        ShopPayShippingData data = returnCode.getData();
        // A return code without data yields the same empty settings as a failure.
        callback.onLoaded(data != null ? data : new ShopPayShippingData());
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // After the base class logs the error, the callback still runs, so a failed request still
        // lets the cart go on.
        callback.onLoaded(new ShopPayShippingData());
    }
}
