package app.bridge.feature

import app.graphql.coupon.CouponItem
import com.torlanix.data.model.php.PhpCouponItem

/**
 * Interface for coupon utils.
 */
interface CouponHelper : FeatureResult {

    /**
     * To check if a requested code of coupon is usable.
     */
    fun isUsable(coupon: PhpCouponItem): Boolean

    /**
     * Each of these checks takes a coupon code string rather than a coupon object.
     */
    fun isCodeExpired(couponCode: String): Boolean

    fun isCodeUsed(couponCode: String): Boolean

    fun isCodeLimited(couponCode: String): Boolean

    fun isCodeValid(couponCode: String): Boolean

    /**
     * Select a coupon to use.
     */
    fun pickCoupon(couponCodeList: ArrayList<PhpCouponItem>?): PhpCouponItem?

    /**
     * Returns null when no coupon in the list is chosen, which includes an empty list.
     */
    fun selectBestCoupon(netPrice: List<CouponItem?>?): CouponItem?

    /**
     * To check if current is between start date & end date
     *
     * @param startTime coupon available start date
     * @param endTime   coupon available end date
     */
    fun isInRange(startTime: Long, endTime: Long): Boolean
}
