package app.share.url

import android.content.Context

/**
 * A shop coupon to share: the text names the shop and the coupon, the link opens the coupon's
 * page on the shop's web site.
 */
class ShareUrl(
    private val context: Context?,
    private val shopTitle: String,
    private val couponName: String,
    private val contentId: Int,
) {
    fun createDescription(): String = listOf(shopTitle, couponName).filter { it.isNotEmpty() }.joinToString(" ")

    fun createLink(): String = ShareUrlBuilder().buildShareUrl(DestinationType.CouponDetail, contentId.toLong())
}
