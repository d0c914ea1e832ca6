/*
 * A ListAdapter for CmsIxroRixItem. Each row inflates ixrorix_item_view, binds the staff name,
 * brand, model height and image into its IxroRixItemView, and on tap runs the work route for that
 * item. DIFF matches rows by workId.
 */
package gn

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.radio.Navigator
import com.torlanix.R
import com.torlanix.data.model.cms.model.data.CmsIxroRixItem
import com.torlanix.ixrorix.IxroRixItemView

/** The staff board list's cards, one a work; a tap opens the work's detail. */
class IxroRixAdapter : ListAdapter<CmsIxroRixItem, IxroRixAdapter.ViewHolder>(DIFF) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder, so binding never searches the view tree.
         */
        val ixroRixItemView: IxroRixItemView = view.findViewById(R.id.staff_board_item_view)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.ixrorix_item_view, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.ixroRixItemView) {
            setStaffName(item.staffName)
            setBrandName(item.brandName)
            setStaffHeight(item.modelHeight)
            setImage(item.imageUrl)
            // The listener captures this bind's item and is replaced on each rebind, so a recycled
            // row opens its current work.
            setOnClickListener {
                // The context is the item view's own, so the route starts from the screen that
                // holds the list.
                Navigator.createWorkRoute(item.workId, item.primaryId).run(context)
            }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<CmsIxroRixItem>() {
            // Items with the same workId count as the same row, so a changed item is rebound in
            // place instead of being removed and inserted.
            override fun areItemsTheSame(oldItem: CmsIxroRixItem, newItem: CmsIxroRixItem) = oldItem.workId == newItem.workId
            // Any difference under equals triggers a rebind of that row.
            override fun areContentsTheSame(oldItem: CmsIxroRixItem, newItem: CmsIxroRixItem) = oldItem == newItem
        }
    }
}
