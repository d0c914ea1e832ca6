/*
 * Forwards each scroll callback unchanged to the wrapped listener and does nothing else; with a
 * null listener, both callbacks do nothing.
 */
package b5

import androidx.recyclerview.widget.RecyclerView

/** Hands a list's scroll events on to [listener]. */
class ScrollListener(private val listener: RecyclerView.OnScrollListener?) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        listener?.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        listener?.onScrolled(recyclerView, dx, dy)
    }
}
