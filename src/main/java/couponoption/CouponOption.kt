package couponoption

import com.torlanix.data.model.cytero.v2.CouponChannel
import com.torlanix.data.model.cytero.v2.CouponSort
import com.torlanix.data.model.cytero.v2.CouponType

/** What a coupon tab lists: the type (and custom type id), the channel (and catalog id) and the order. */
data class CouponOption(
    val couponType: CouponType = CouponType.All,
    val couponTypeId: Long? = null,
    val channel: CouponChannel = CouponChannel.All,
    val channelId: Long? = null,
    val sort: CouponSort = CouponSort.TakingCloseToFar,
) {
    companion object {
        /** The shop's coupons to take: every type, newest to take first. */
        @JvmField
        val couponListDefault = CouponOption()

        /** The member's coupons: every type, the first to run out first. */
        @JvmField
        val collectedCouponListDefault = CouponOption(sort = CouponSort.UsingCloseToFar)
    }
}
