/*
 * Listener that receives a ShoppingCartV4 through onCartUpdated.
 */
package coupon.repository;

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;

public interface ShoppingCartV4Callback {
    void onCartUpdated(ShoppingCartV4 shoppingCartV4);
}
