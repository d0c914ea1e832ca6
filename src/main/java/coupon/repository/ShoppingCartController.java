/*
 * Cart operations: clear the cart, set a coupon id, read cart data and register update callbacks.
 */
package coupon.repository;

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData;

public interface ShoppingCartController {
    void clearCart();

    void setCouponId(long couponId);

    ShoppingCartData getShoppingCartData2();

    void addCallback(ShoppingCartV4Callback callback);

    void addDataCallback(ShoppingCartV4Callback listener);
}
