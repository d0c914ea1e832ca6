package app.resources

/**
 * The coupon part's screens that other parts open by class: the web view in which a coupon's
 * store is chosen.
 */
class CouponStore {
    fun getWebViewClass(): Class<*> = Class.forName("com.torlanix.module.coupon.web.CouponSelectStoreWebViewFragment")
}
