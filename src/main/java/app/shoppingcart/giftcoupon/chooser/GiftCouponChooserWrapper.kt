/*
 * One coupon row's display data plus isSelected, which listeners and the view model change in
 * place.
 */
package app.shoppingcart.giftcoupon.chooser

data class GiftCouponChooserWrapper(
        val CyteRoId: Long,
        val slaveCyteRoId: Long,
        val endDateTime: Long,
        val ticketDisplayText: String,
        val isOnline: Boolean,
        val isOffline: Boolean,
        val hasStock: Boolean,
        var isSelected: Boolean
)
