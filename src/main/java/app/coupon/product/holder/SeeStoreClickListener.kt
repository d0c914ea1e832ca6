package app.coupon.product.holder

import android.view.View

/** The empty row's store button. */
class SeeStoreClickListener(private val holder: EmptyViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.listener?.onEmptyClick()
    }
}
