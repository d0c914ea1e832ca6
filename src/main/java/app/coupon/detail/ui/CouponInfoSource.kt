/*
 * Declares a coupon source exposing a title, id, validity and refresh.
 */
package app.coupon.detail.ui

interface CouponInfoSource {

    fun getTitle(): String?

    fun getId(): Long

    val isValid: Boolean

    fun refresh()
}
