/*
 * Flips the holder's checkbox on click, so the checkbox's change listener then runs.
 */
package app.shoppingcart.giftcoupon.chooser

import android.view.View

class CheckBoxToggleListener(
        private val holder: GiftCouponViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.getCheckBox().run {
            isChecked = !isChecked
        }
    }
}
