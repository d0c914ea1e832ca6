package app.core.module.shoppingcart.payshipping;

import com.torlanix.data.model.shoppingcart.v4.ShopPayShippingData;

/** The shop's pay and shipping display settings have loaded. */
public interface PayShippingDataCallback {
    void onLoaded(ShopPayShippingData shopPayShippingData);
}
