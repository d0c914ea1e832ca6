/*
 * Handles the share menu click on a coupon detail screen. It logs a share event, and, if the
 * fragment holds coupon data, logs a second event and asks the presenter to share a text and a
 * detail link.
 */
package app.coupon.product

import android.content.Context
import android.view.Menu
import androidx.fragment.app.FragmentActivity
import app.analytics2.GaEventTracker
import app.core.StringResources
import app.menu.listener.ClickListener
import app.resources.StringIds
import app.share.url.DestinationType
import app.share.url.ShareUrlBuilder

class CyteRoShareHandler(
    val activity: FragmentActivity,
    val fragment: CouponProductFragment,
    menu: Menu
) : ClickListener {
    override fun onClick() {
        // This first event uses fragment.couponId and is sent even when couponData is still null.
        GaEventTracker.trackCategoryEventWithLabel(
            fragment.resources.getString(
                StringResources.ga_category_share_cytero
            ),
            fragment.resources.getString(StringResources.ga_action_share),
            fragment.couponId.toString()
        )
        val coupon = fragment.couponData
        // Without loaded coupon data, nothing more is tracked or shared.
        coupon ?: return
        GaEventTracker.trackShareEvent(
            fragment.resources.getString(StringIds.fa_share_button),
            coupon.couponId.toString(),
            coupon.collectEndTime,
            fragment.resources.getString(StringIds.fa_e_coupon_detail)
        )
        run {
            val act: Context = activity
            val exchangeStr = coupon.exchangeText
            val endTimeStr = coupon.collectEndTime
            val couponId = coupon.couponId
            // Ticket coupons and other coupons differ only in the share text resource. Both fill
            // the exchange text and the collect end time into that text and build the same
            // detail-page URL from couponId.
            if (coupon.isTicketCoupon) {
                val context = fragment.context
                // A detached fragment has no context, so sharing is skipped without notice.
                if (context != null) {
                    val presenter = fragment.presenter
                    val shareText = act.getString(
                        StringResources.share_cytero_firstdownload_desc, exchangeStr, endTimeStr
                    )
                    val shareUrl = ShareUrlBuilder().buildShareUrl(DestinationType.CyteRoDetail, couponId)
                    presenter.triggerShare(context, shareText, shareUrl, couponId)
                }
            } else {
                val context = fragment.context
                if (context != null) {
                    val presenter = fragment.presenter
                    val shareText = act.getString(StringResources.share_cytero_desc, exchangeStr, endTimeStr)
                    val shareUrl = ShareUrlBuilder().buildShareUrl(DestinationType.CyteRoDetail, couponId)
                    presenter.triggerShare(context, shareText, shareUrl, couponId)
                }
            }
        }

    }
}
