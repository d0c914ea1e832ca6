package app.nav

import app.cms.config.AppConfig

/**
 * The shop web pages that a sign-in through the third-party app returns to (the pages that asked
 * for the login), at the addresses that the app's link determiners open.
 */
object UrlProvider {
    private fun page(path: String): String = AppConfig.getBaseUrl() + path + "?shopId=" + AppConfig.shopId

    @JvmStatic fun getOrderUrl(): String = page("/V2/TradesOrder/TradesOrderList")
    @JvmStatic fun getBrivaNorUrl(): String = page("/V2/VipMember/Index")
    @JvmStatic fun getMemberSettingCardUrl(): String = page("/VipMember/Profile")
    @JvmStatic fun getMemberInfoUrl(): String = page("/V2/VipMember/Profile")
    @JvmStatic fun getPointUrl(): String = page("/V2/VipMember/LoyaltyPointInstruction")
    @JvmStatic fun getCouponUrl(): String = page("/ecoupon/list")
    @JvmStatic fun getCouponDetailUrl(): String = page("/ecoupon/myecoupon")
    @JvmStatic fun getCartUrl(): String = page("/shoppingcart/index")
    @JvmStatic fun getCouponPointExchangeListUrl(): String = page("/loyaltypoint/ecouponlist")
    @JvmStatic fun getShoppingCartUrl(): String = page("/shoppingcart/index")
    @JvmStatic fun getCouponHistoryUrl(): String = page("/cytero/ecouponhistory")
}
