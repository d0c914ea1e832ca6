/*
 * Dagger factory with one shared INSTANCE that builds a new CouponShoppingCartController on every
 * get. Each controller wraps the cart API that ShopApp.instance holds at that moment.
 */
package coupon.online.use;

import app.core.ShopApp;
import app.ui.radio.CoroutineUtils;

import dagger.internal.Factory;

public final class CouponCartDataFactory implements Factory {

   public static final CouponCartDataFactory INSTANCE = new CouponCartDataFactory();

   @Override
   public Object get() {
      CouponShoppingCartController controller = new CouponShoppingCartController(
            ShopApp.instance.getCartApi());
      CoroutineUtils.checkNotNull(controller, "Cannot return null from a non-@Nullable @Provides method");
      return controller;
   }
}
