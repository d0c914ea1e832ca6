package scroll

import androidx.recyclerview.widget.RecyclerView
import paging.EndlessScrollListener

/** A list's scroll listener, which asks [endlessScrollListener] for more rows at the end. */
class ScrollListener(private val endlessScrollListener: EndlessScrollListener?) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        endlessScrollListener?.onScrolled(recyclerView)
    }
}
