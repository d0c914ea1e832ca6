/*
 * Passes the bound CmsItemProductB to the holder's CmsActionListener as a product B click.
 */
package app.cms.item.view

import android.view.View
import app.cms.item.data.CmsItemProductB

internal class CmsProductBClickListener(
    private val holder: CmsProductBViewHolder,
    private val data: CmsItemProductB
) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.clickListener.onProductBClick(data)
    }

}
