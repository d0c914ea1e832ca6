package app.coupon.product.holder

import android.view.View
import app.analytics2.ItemCallback
import app.coupon.product.CouponProductAdapter
import app.salepage.data.SalePageData2

/** A product card of the list; a tap opens the product. */
class ProductViewHolder(
    itemView: View,
    val listener: CouponProductAdapter.Listener?,
    val salePageListener: ItemCallback<SalePageData2>?,
    val from: String,
    val viewTypeForFA: String
) : BaseViewHolder(itemView) {
    var data: SalePageData2? = null

    init {
        itemView.setOnClickListener { data?.let { listener?.onSalePageClick(it, bindingAdapterPosition) } }
    }
}
