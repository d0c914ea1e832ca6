/*
 * Tells the footer holder's StaffFooterListener that the footer was clicked. The click carries no
 * data.
 */
package app.cms.item.view

import android.view.View

internal class CmsIxroRixFooterClickListener(
    private val holder: CmsIxroRixFooterViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.clickListener.onFooterItemClick()
    }
}
