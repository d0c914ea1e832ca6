/*
 * Passes the bound CmsItemIxroRix to the holder's IxroRixListener when the view is clicked.
 */
package app.cms.item.view

import android.view.View
import app.cms.item.data.CmsItemIxroRix

internal class CmsIxroRixItemClickListener(
    private val holder: CmsIxroRixItemViewHolder,
    private val data: CmsItemIxroRix
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.clickListener.onItemClick(data)
    }
}
