package rh

import a4.RouteComposer
import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs

/** Routes to the login screen and to screens of other apps. */
object RouteMetaBuilder {
    private const val ARGSGEN = "com.torlanix.nineyirouter.routeargs.argsgen."
    const val LOGIN = ARGSGEN + "LoginMainActivity"
    const val EXTERNAL = "com.torlanix.nineyirouter.ExternalDestination"

    /** The login route; after logging in the user goes on to [afterDestination] or the given fragment. */
    @JvmStatic
    fun createLoginRouteMeta(
        afterDestination: RouteMeta? = null,
        fragmentName: String? = null,
        arguments: Bundle? = null,
        accessToken: String? = null,
        redirectUrl: String? = null,
    ): RouteMeta = RouteComposer.compose(
        LOGIN,
        LoginMainActivityArgs(afterDestination, fragmentName, null, arguments, accessToken, redirectUrl).toBundle()
    )

    /** The detail of a shop coupon; [isTakeDirect] takes the coupon at once. */
    @JvmStatic
    fun couponDetail(couponId: Long, isTakeDirect: Boolean): RouteMeta = RouteComposer.compose(
        ARGSGEN + "ShopCouponDetailActivity",
        Bundle().apply {
            putLong("couponId", couponId)
            putBoolean("isTakeDirect", isTakeDirect)
        }
    )

    /** The products a coupon applies to; [from] names the screen it was opened from. */
    @JvmStatic
    fun forCoupon(couponId: Long, from: String, slaveId: Long): RouteMeta =
        RouteComposer.compose(ARGSGEN + "CouponProductActivity", couponBundle(couponId, from, slaveId))

    /** The detail of a gift coupon. */
    @JvmStatic
    fun giftCouponDetail(couponId: Long, from: String, slaveId: Long): RouteMeta =
        RouteComposer.compose(ARGSGEN + "CouponDetailActivity", couponBundle(couponId, from, slaveId))

    /** The web page choosing the store where a point-exchange coupon is exchanged; the coupon goes as JSON. */
    @JvmStatic
    fun createExchangeRoute(couponId: String, couponJson: String): RouteMeta = RouteComposer.compose(
        ARGSGEN + "CouponSelectStoreWebViewFragment",
        Bundle().apply {
            putString("couponJsonStr", couponJson)
            putString("extraUrl", "https://" + o2.ShopConfig.getWebHost() + "/v2/ECoupon/ExchangeLocation/" + couponId)
        }
    )

    private fun couponBundle(couponId: Long, from: String, slaveId: Long) = Bundle().apply {
        putLong("couponId", couponId)
        putString("from", from)
        putLong("slaveId", slaveId)
    }

    /** An intent with [action] on [uri], started outside the app's own screens. */
    @JvmStatic
    fun intent(uri: String, flags: Int, action: String): RouteMeta = RouteComposer.compose(
        EXTERNAL,
        Bundle().apply {
            putString("dataUrl", uri)
            putInt("flags", flags)
            putInt("requestCode", 0)
            putString("action", action)
            putBundle("extras", null)
        }
    )

    /**
     * The code screen of a phone that registers or binds (the checksum screen): it takes the phone,
     * its country code, the flow and the token; the short name, password and link flags it reads not.
     */
    @JvmStatic
    fun toMobileRegister(
        phoneNumber: String, countryCode: String, countryShortName: String, verifyType: String,
        fromResetFlow: Boolean, hasPassword: Boolean, token: String, hasAttachedFb: Boolean,
    ): RouteMeta = RouteComposer.compose(ARGSGEN + "LoginChecksumFragment", Bundle().apply {
        putString("countryCode", countryCode)
        putInt("countryProfileId", 0)
        putString("phoneNumber", phoneNumber)
        putString("verifyType", verifyType)
        putBoolean("fromResetFlow", fromResetFlow)
        putBoolean("isSmsOutOfLimit", false)
        putString("token", token)
        putBoolean("isOpenFlow", false)
    })
}
