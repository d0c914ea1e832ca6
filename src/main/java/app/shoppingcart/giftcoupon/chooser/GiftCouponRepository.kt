/*
 * Exposes the app cart API; each read re-fetches gift coupon details, giving null without cart
 * data.
 */
package app.shoppingcart.giftcoupon.chooser

import app.core.ShopApp

class GiftCouponRepository {

    val shoppingCartManager = ShopApp.instance.cartApi
    val giftCouponDetailList
        get() = shoppingCartManager.shoppingCart?.shoppingCartData?.giftCyteRoCouponDetailList
}
