/*
 * Cart-fetch callback for the presenter. It ignores the cart it receives and calls reload, which
 * re-reads the controller's stored cart data and rebuilds the coupon list.
 */
package coupon.online.use;

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;

import coupon.repository.ShoppingCartV4Callback;

public final class CartResponseHandler implements ShoppingCartV4Callback {
   public final CouponPresenterImpl presenter;
   @Override
   public final void onCartUpdated(ShoppingCartV4 shoppingCart) {
      presenter.reload();
   }
   public CartResponseHandler(CouponPresenterImpl presenter) {
      this.presenter = presenter;
   }
}
