/*
 * Product row holder whose tap reports the bound sale page and the row's current adapter position.
 */
package app.coupon.product.holder

import android.view.View
import app.analytics2.ItemCallback
import app.coupon.product.CouponProductAdapter
import app.salepage.data.SalePageData

/** A product card of the list; a tap opens the product. */
class ProductViewHolder(
    itemView: View,
    val listener: CouponProductAdapter.Listener?,
    val salePageListener: ItemCallback<SalePageData>?,
    val from: String,
    val viewTypeForFA: String
) : BaseViewHolder(itemView) {
    /**
     * While this is null, taps do nothing.
     */
    var data: SalePageData? = null

    init {
        // bindingAdapterPosition is read at tap time, so a row that has moved reports where it is
        // now.
        itemView.setOnClickListener { data?.let { listener?.onSalePageClick(it, bindingAdapterPosition) } }
    }
}
