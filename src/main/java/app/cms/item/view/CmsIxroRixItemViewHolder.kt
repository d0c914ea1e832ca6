/*
 * Fills an IxroRixItemView from a CmsItemIxroRix: staff name, brand name, model height and image.
 * It sets the same corner radii on every bind. A click on the view goes through
 * CmsIxroRixItemClickListener to the IxroRixListener given here. bind throws if the data is not a
 * CmsItemIxroRix.
 */
package app.cms.item.view

import android.view.View
import app.core.ViewIds
import app.cms.CmsPageAdapter
import app.cms.item.data.CmsItemIxroRix
import com.torlanix.ixrorix.IxroRixItemView

internal class CmsIxroRixItemViewHolder(
    itemView: View,
    val clickListener: CmsPageAdapter.IxroRixListener
) : BaseViewHolder(itemView) {

    private val ixroRixItemView: IxroRixItemView = itemView.findViewById(ViewIds.staff_board_item_view)

    override fun bind(data: Any?) {
        data as CmsItemIxroRix

        val item = data.item
        ixroRixItemView.setStaffName(item.staffName)
        ixroRixItemView.setBrandName(item.brandName)
        ixroRixItemView.setStaffHeight(item.modelHeight)
        ixroRixItemView.setImage(item.imageUrl)
        // The first two radius arguments are 8f and the last two are 0f.
        ixroRixItemView.setCornerRadii(CORNER_RADIUS, CORNER_RADIUS, CORNER_NONE, CORNER_NONE)
        ixroRixItemView.setOnClickListener(CmsIxroRixItemClickListener(this, data))
    }

    companion object {
        const val CORNER_RADIUS = 8f
        const val CORNER_NONE = 0f
    }
}
