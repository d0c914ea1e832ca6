/*
 * The row for a coupon with no products to list. The store button and subtitle are looked up at
 * construction. The title and icon are looked up only when first read.
 */
package app.coupon.product.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.coupon.product.CouponProductAdapter
import app.resources.ViewIds

/** The row shown when the coupon has no products to list. */
class EmptyViewHolder(itemView: View, val listener: CouponProductAdapter.Listener?) : BaseViewHolder(itemView) {
    /**
     * The lookup runs on the first read of value, not when the holder is built.
     */
    val tagText: Lazy<TextView> = lazy { itemView.findViewById<TextView>(ViewIds.coupon_product_txv_title) }
    val iconImage: Lazy<ImageView> = lazy { itemView.findViewById<ImageView>(ViewIds.coupon_product_empty_empty) }
    /**
     * SeeStoreClickListener sends taps on this button to listener.onEmptyClick.
     */
    val goToStoreButton: TextView = itemView.findViewById(ViewIds.coupon_product_btn)
    val seeStoreText: TextView = itemView.findViewById(ViewIds.coupon_product_txv_subtitle)
}
