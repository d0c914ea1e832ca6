/*
 * Adapter for the side bar's RecyclerView. Position 0 is the top area, and position p shows
 * items[p - 1] at depth depths[p - 1]; setItems, expand and collapse keep these two lists the same
 * length. A click on a group row either collapses it here or asks expandListener to open it, and
 * the rows appear only when expand is then called. A leaf row reports its group to expandListener
 * and its analytics tag and navigation to itemClickListener.
 */
package app.sidebar2

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.sidebar.AnalyticsTag
import app.sidebar.SideBarItem
import com.torlanix.R
import com.torlanix.data.model.sidebar.SideBarParentChooseItem
import com.torlanix.sidebar.newsidebar.SidebarTopAreaView

/**
 * The side bar's rows: the top area, then its items. An item with a next list opens or closes it
 * under itself; an item with a navigate name navigates; the others are titles.
 */
class SidebarAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * onParentSelected asks for a closed group to be opened and passes the group's depth as type.
     * onSelected reports a picked row under a group, and onCollapsed reports a group just closed,
     * both by adapter position.
     */
    interface ExpandListener {
        fun onSelected(group: Int, child: Int, position: Int)
        fun onParentSelected(position: Int, parentSidebar: SideBarItem, nextList: List<SideBarItem>, type: Int)
        fun onCollapsed(position: Int)
    }

    interface ItemClickListener {
        fun onNavigate(navigateName: String, bundle: Bundle?, position: Int)
        fun onGaEvent(sideBarGa: AnalyticsTag)
    }

    var expandListener: ExpandListener? = null
    var itemClickListener: ItemClickListener? = null
    var topAreaListener: SidebarTopAreaView.Listener? = null
    var parentChooseItem = SideBarParentChooseItem()
    /**
     * Adapter position of the highlighted row; -1 matches no row.
     */
    var selectedPosition = -1

    /** The rows under the top area, with each row's depth (0 for the top level). */
    val items = mutableListOf<SideBarItem>()
    val depths = mutableListOf<Int>()
    var hasPromotion = false
    var hasCytero = false

    fun setItems(list: List<SideBarItem>) {
        items.clear()
        depths.clear()
        items.addAll(list)
        list.forEach { _ -> depths.add(0) }
        notifyDataSetChanged()
    }

    /** Puts [nextList] under the row at [position]. */
    fun expand(position: Int, nextList: List<SideBarItem>) {
        items[position - 1].setExpend(true)
        items.addAll(position, nextList)
        // The new rows sit one level below their parent. For example, opening a depth-0 row at
        // position 3 inserts them from items[3] on, at depth 1, shown from position 4.
        depths.addAll(position, nextList.map { depths[position - 1] + 1 })
        notifyDataSetChanged()
    }

    private fun collapse(position: Int) {
        val item = items[position - 1]
        item.setExpend(false)
        val depth = depths[position - 1]
        // Removes each following row deeper than the parent, including open descendants, and
        // clears their open flags so they show closed when reopened. It stops at the first row at
        // the parent's depth or above.
        while (position < items.size && depths[position] > depth) {
            items[position].setExpend(false)
            items.removeAt(position)
            depths.removeAt(position)
        }
        notifyDataSetChanged()
        expandListener?.onCollapsed(position)
    }

    override fun getItemCount() = items.size + 1

    override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = if (viewType == 0) SidebarTopAreaView(parent.context) else TextView(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        if (view is SidebarTopAreaView) {
            view.listener = topAreaListener
            view.bind(hasPromotion, hasCytero)
            return
        }
        val item = items[position - 1]
        val text = view as TextView
        text.text = if (item.badge.isNullOrEmpty()) item.sideBarTitle else item.sideBarTitle + "  " + item.badge
        val padding = (12 * text.resources.displayMetrics.density).toInt()
        // The indent is two 12dp steps plus one per depth level: at density 2, a depth-1 row gets
        // 72px on the left.
        text.setPadding(padding * (2 + depths[position - 1]), padding, padding, padding)
        text.setCompoundDrawablesWithIntrinsicBounds(item.drawable, 0, 0, 0)
        val isTitle = item.navigateName == null && item.nextList.isNullOrEmpty()
        text.setTypeface(null, if (isTitle) Typeface.BOLD else Typeface.NORMAL)
        text.setBackgroundResource(if (position == selectedPosition) R.color.icon_sidebar_all_selected else 0)
        // The position is read at click time, so rows shifted by an expand or collapse still find
        // their item; title rows get no listener.
        text.setOnClickListener(if (isTitle) null else View.OnClickListener { onRowClick(holder.bindingAdapterPosition) })
    }

    private fun onRowClick(position: Int) {
        val item = items[position - 1]
        val nextList = item.nextList
        if (!nextList.isNullOrEmpty()) {
            if (item.expend) collapse(position) else expandListener?.onParentSelected(position, item, nextList.toList(), depths[position - 1])
            return
        }
        // A row under a group reports its group and its place in that group's list.
        if (depths[position - 1] > 0) {
            var group = position - 1
            // Walks back over siblings and their open children to the group's first row, whose
            // items index equals the parent's adapter position. For example, with a parent at 3
            // and children at 4 and 5, clicking 5 gives group 3, child 1.
            while (depths[group - 1] >= depths[position - 1]) group--
            expandListener?.onSelected(group, position - 1 - group, position)
        }
        item.ga?.let { itemClickListener?.onGaEvent(it) }
        itemClickListener?.onNavigate(item.navigateName, item.bundle, position)
    }
}
