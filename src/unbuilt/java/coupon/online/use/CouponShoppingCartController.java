package coupon.online.use;

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData;

import app.bridge.theme.CartApi;
import app.core.ShopApp;
import app.rx.DisposableHolder;
import coupon.repository.CartUpdateListener;
import coupon.repository.ShoppingCartController;
import coupon.repository.ShoppingCartV4Callback;

/**
 * Adapts CartApi and the shop Rx client to the ShoppingCartController interface.
 */
public final class CouponShoppingCartController implements ShoppingCartController {

   public final CartApi cartManager;

   public CouponShoppingCartController(CartApi cartManager) {
      this.cartManager = cartManager;
   }

   @Override
   public void setCouponId(long couponId) {
      // Setting a coupon id is carried out as removeSalePage with that id.
      cartManager.removeSalePage(couponId);
   }

   @Override
   public ShoppingCartData getShoppingCartData2() {
      return cartManager.getShoppingCart().getShoppingCartData();
   }

   /**
    * A new DisposableHolder is created on every call and kept nowhere, so these subscriptions
    * cannot be disposed from here.
    */
   @Override
   public void addCallback(ShoppingCartV4Callback callback) {
      DisposableHolder disposables = new DisposableHolder();
      ShopApp.component.getShopApi().getRxClient()
            .subscribeShoppingCart(disposables, callback::onCartUpdated);
   }

   @Override
   public void addDataCallback(CartUpdateListener listener) {
      DisposableHolder disposables = new DisposableHolder();
      ShopApp.component.getShopApi().getRxClient()
            .subscribeCartUpdates(disposables, listener::onCartUpdated);
   }

   /**
    * Requests a Calculate action on the cart.
    */
   @Override
   public void clearCart() {
      cartManager.requestCart(CartApi.CartAction.Calculate);
   }
}
