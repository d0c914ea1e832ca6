/*
 * Callback for a layout change, given the new width and height, the old width and an emptyCoupon
 * flag.
 */
package app.coupon.product

interface DimensionListener {
    fun onLayoutChanged(width: Int, height: Int, oldWidth: Int, emptyCoupon: Boolean)
}
