/*
 * Redraws all rows of the adapter on any change, ignoring the new value.
 */
package app.shoppingcart.giftcoupon.chooser

import androidx.lifecycle.Observer

class AdapterDataObserver<T>(
        private val adapter: GiftCouponAdapter
) : Observer<T> {

    override fun onChanged(t: T) {
        adapter.notifyDataSetChanged()
    }
}
