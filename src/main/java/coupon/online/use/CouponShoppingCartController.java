/*
 * Implements ShoppingCartController over a CartApi. Reads return the cart the API already holds.
 * addCallback fetches the cart from the server with the API token, parses the JSON into
 * ShoppingCartV4, passes the raw response to setNote and then calls back. addDataCallback performs
 * that same fetch.
 */
package coupon.online.use;

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;

import app.bridge.theme.CartApi;
import app.domain.api.ShoppingCartRequests;
import app.rx.ErrorLoggingSubscriber;
import json.JsonHelper;
import app.rx.DisposableHolder;
import coupon.repository.ShoppingCartController;
import coupon.repository.ShoppingCartV4Callback;

public final class CouponShoppingCartController implements ShoppingCartController {

   public final CartApi cartManager;

   public CouponShoppingCartController(CartApi cartManager) {
      this.cartManager = cartManager;
   }

   @Override
   public void setCouponId(long couponId) {
      cartManager.removeSalePage(couponId);
   }

   @Override
   public ShoppingCartData getShoppingCartData2() {
      // Returns the data of whatever cart the API currently holds; nothing is fetched.
      return cartManager.getShoppingCart().getShoppingCartData();
   }

   @Override
   public void addCallback(ShoppingCartV4Callback callback) {
      DisposableHolder disposables = new DisposableHolder();
      disposables.disposables.add(ShoppingCartRequests.fetchCart(cartManager.getToken())
            .subscribeWith(new ErrorLoggingSubscriber<String>() {
               @Override
               public void onNext(String response) {
                  ShoppingCartV4 cart;
                  try {
                     // A parse failure is routed to onError, so the caller still receives a cart.
                     cart = JsonHelper.gson.fromJson(response, ShoppingCartV4.class);
                  } catch (RuntimeException e) {
                     onError(e);
                     return;
                  }
                  cartManager.setNote(response);
                  callback.onCartUpdated(cart);
               }

               // A failed or unreadable fetch hands on the stored cart, so the list leaves its loading state.
               @Override
               public void onError(Throwable t) {
                  super.onError(t);
                  callback.onCartUpdated(cartManager.getShoppingCart());
               }
            }));
   }

   @Override
   public void addDataCallback(ShoppingCartV4Callback listener) {
      // Behaves exactly like addCallback.
      addCallback(listener);
   }

   @Override
   public void clearCart() {
      // Only sends a Calculate request through the cart API; nothing is emptied locally.
      cartManager.requestCart(CartApi.CartAction.Calculate);
   }
}
