package app.coupon.product.holder

import android.view.View
import android.widget.TextView
import app.coupon.product.CouponProductAdapter
import app.resources.ViewIds

/** The category row: the chosen category and how many products it holds. */
class CategoryViewHolder(itemView: View, val listener: CouponProductAdapter.Listener?) : BaseViewHolder(itemView) {
    val titleText: TextView = itemView.findViewById(ViewIds.coupon_product_category_content)
    val countText: Lazy<TextView> = lazy { itemView.findViewById<TextView>(ViewIds.coupon_product_category_count) }
}
