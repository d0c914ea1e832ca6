/*
 * Forwards a click on any view to the holder's promotion listener as a footer click, passing the
 * CmsItemActivityB that was bound.
 */
package app.cms.item.view

import android.view.View
import app.cms.item.data.CmsItemActivityB

internal class CmsActivityClickListener(
    private val holder: CmsPromotionViewHolder,
    private val data: CmsItemActivityB
) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.promotionClickListener.onFooterClick(data)
    }
}
