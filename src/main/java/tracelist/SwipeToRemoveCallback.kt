/*
 * Lets the user swipe a trace list row to the left and passes that row to the adapter's item
 * listener, which decides what removal means.
 */
package tracelist

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.trace.TraceSalePageAdapter

/** Swiping a row left hands it to the adapter's listener for removal. */
class SwipeToRemoveCallback : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    /**
     * Set after construction; while it or its listener is null, a swipe reaches nobody.
     */
    var adapter: TraceSalePageAdapter? = null

    /**
     * Rows cannot be dragged to reorder.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter?.itemListener?.onSwiped(viewHolder)
    }
}
