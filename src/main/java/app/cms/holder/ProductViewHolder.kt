package app.cms.holder

import android.view.View
import app.analytics2.ItemCallback
import app.cms.CmsPageAdapter
import app.cms.item.data.CmsItemProductA
import app.cms.item.view.BaseViewHolder
import app.cms.view.ProductCardView

/**
 * Binds a product A card, reports each bound item with its position to the view listener, and
 * hands taps to the action listener.
 */
class ProductViewHolder(
    itemView: View,
    val clickListener: CmsPageAdapter.CmsActionListener,
    val viewListener: ItemCallback<CmsItemProductA>
) : BaseViewHolder(itemView) {

    private val productView = itemView as ProductCardView

    override fun bind(data: Any?) {
        data as CmsItemProductA
        viewListener.onItem(data, data.position)
        // The empty cell that evens out a row has no product and stays hidden.
        if (data.product != null) {
            itemView.visibility = View.VISIBLE
            productView.setup(data.product)
            productView.setOnClickListener { clickListener.onProductClick(data) }
        } else {
            itemView.visibility = View.GONE
        }
        productView.setCustomSettingFromInfo(data.cardEdge)
    }
}
