package c5

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks its listener for the next page when the list is scrolled near its end, once per page:
 * a new request waits until the list has changed (grown, or been filled anew with fewer rows, as
 * after a refresh). Scroll events go on to [next] as well.
 */
class EndlessScrollListener(
    private val listener: OnLoadMoreListener,
    private val next: RecyclerView.OnScrollListener?,
) : RecyclerView.OnScrollListener() {

    interface OnLoadMoreListener {
        fun loadNextPage()
    }

    private var requestedAt = -1

    /** Forgets the page asked for, after the list was filled anew. */
    fun reset() {
        requestedAt = -1
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        next?.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        next?.onScrolled(recyclerView, dx, dy)
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val count = manager.itemCount
        if (dy > 0 && count != requestedAt && manager.findLastVisibleItemPosition() >= count - THRESHOLD) {
            requestedAt = count
            listener.loadNextPage()
        }
    }

    companion object {
        private const val THRESHOLD = 3
    }
}
