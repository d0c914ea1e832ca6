/*
 * Binds a CmsItemProductB to the holder's root view, which must be a ProductCardView. It reports
 * every bound item to an ItemCallback and routes clicks to a CmsActionListener.
 */
package app.cms.item.view

import android.view.View
import app.analytics2.ItemCallback
import app.cms.CmsPageAdapter
import app.cms.item.data.CmsItemProductB
import app.cms.view.ProductCardView

internal class CmsProductBViewHolder(
    itemView: View,
    val clickListener: CmsPageAdapter.CmsActionListener,
    val viewListener: ItemCallback<CmsItemProductB>
) : BaseViewHolder(itemView) {

    /**
     * The cast of itemView runs only when productView is first read, during bind. A root view of
     * any other type fails there, not at construction.
     */
    private val lazyProductView = lazy { itemView as ProductCardView }

    private val productView by lazyProductView

    override fun bind(data: Any?) {
        data as CmsItemProductB

        // Runs on every bind with the item's own position, even when the product is null and the
        // row is hidden.
        viewListener.onItem(data, data.position)
        if (data.product != null) {
            itemView.visibility = View.VISIBLE
            productView.setup(data.product)
            productView.setOnClickListener(CmsProductBClickListener(this, data))
        } else {
            // Rows without a product are hidden. The card edge settings below are still applied.
            itemView.visibility = View.GONE
        }
        productView.setCustomSettingFromInfo(data.cardEdge)
    }

}
