package app.base.ui.scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll listener of a paged list: when the list is scrolled down to its last rows it asks the
 * callback for the next page, once until the list grows or is filled anew, and hands every
 * scroll event on to listener, when one is given.
 */
class HomeScrollHandler(
    private val callback: Callback,
    private val listener: RecyclerView.OnScrollListener?
) : RecyclerView.OnScrollListener() {

    interface Callback {
        fun loadMore()
    }

    /** While off, scrolling asks for no page. */
    var enabled = true

    private var waitingForPage = false
    private var requestedAtCount = 0

    /** Forgets the page asked for, as after the list was cleared. */
    fun reset() {
        waitingForPage = false
        requestedAtCount = 0
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        listener?.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        listener?.onScrolled(recyclerView, dx, dy)
        if (!enabled) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val itemCount = layoutManager.itemCount
        if (itemCount != requestedAtCount) {
            waitingForPage = false
        }
        if (!waitingForPage && dy > 0 && layoutManager.findLastVisibleItemPosition() >= itemCount - LOAD_AHEAD) {
            waitingForPage = true
            requestedAtCount = itemCount
            callback.loadMore()
        }
    }

    private companion object {
        /** How many rows before the end the next page is asked for. */
        const val LOAD_AHEAD = 4
    }
}
