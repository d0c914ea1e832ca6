/*
 * Copies a checkbox change into the bound wrapper's isSelected, then tells the chooser listener so
 * it can resync the radio buttons.
 */
package app.shoppingcart.giftcoupon.chooser

import android.widget.CompoundButton

class CouponCheckedChangeListener(
        private val holder: GiftCouponViewHolder,
        private val wrapper: GiftCouponChooserWrapper
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        wrapper.isSelected = isChecked
        holder.listener.onSelectionChanged()
    }
}
