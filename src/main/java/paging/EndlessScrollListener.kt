package paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page once the last row of the list shows, once for each length the list
 * reaches.
 */
class EndlessScrollListener(private val listener: OnLoadMoreListener, private val layoutManager: LinearLayoutManager?) {

    interface OnLoadMoreListener {
        fun loadNextPage()
    }

    private var requestedAt = -1

    fun onScrolled(recyclerView: RecyclerView) {
        val manager = layoutManager ?: recyclerView.layoutManager as? LinearLayoutManager ?: return
        val count = manager.itemCount
        if (count > 0 && count != requestedAt && manager.findLastVisibleItemPosition() >= count - 1) {
            requestedAt = count
            listener.loadNextPage()
        }
    }
}
