/*
 * Lets the back-in-stock list's product rows be swiped left and hands each swipe to the adapter's
 * removeAt.
 */
package stockalert

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** Swiping a product row left asks to remove its alert; the header row does not swipe. */
class BackInStockSwipeCallback(private val adapter: BackInStockAdapter) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    /**
     * Returning 0 turns swiping off for any row that productAt does not resolve to a product, such
     * as the header.
     */
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (adapter.productAt(viewHolder.bindingAdapterPosition) == null) 0
        else super.getSwipeDirs(recyclerView, viewHolder)

    /**
     * Rows are never dragged.
     */
    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.removeAt(viewHolder.bindingAdapterPosition)
    }
}
