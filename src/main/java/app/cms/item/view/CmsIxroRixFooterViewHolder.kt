/*
 * Shows a CmsItemIxroRixFooter's text and sends a click on that text to the StaffFooterListener
 * given at construction.
 */
package app.cms.item.view

import android.view.View
import android.widget.TextView
import app.core.ViewIds
import app.cms.CmsPageAdapter
import app.cms.item.data.CmsItemIxroRixFooter

internal class CmsIxroRixFooterViewHolder(
    itemView: View,
    val clickListener: CmsPageAdapter.StaffFooterListener
) : BaseViewHolder(itemView) {
    val footerText: TextView = itemView.findViewById(ViewIds.cms_staff_board_footer)

    /**
     * Throws if data is not a CmsItemIxroRixFooter.
     */
    override fun bind(data: Any?) {
        data as CmsItemIxroRixFooter
        this.footerText.text = data.text
        // A new listener is set on each bind. It holds the holder, not the item, so it calls the
        // holder's listener at the moment of the click.
        this.footerText.setOnClickListener(CmsIxroRixFooterClickListener(this))
    }
}
