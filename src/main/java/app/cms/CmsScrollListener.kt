/*
 * Forwards only vertical scroll direction to the presenter's optional listener; a scroll with dy
 * of 0 reports nothing.
 */
package app.cms

import androidx.recyclerview.widget.RecyclerView

class CmsScrollListener(private val presenter: CmsViewImpl) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0) {
            presenter.onScrollListener?.onScrolled(1) //scroll down
        } else if (dy < 0) {
            presenter.onScrollListener?.onScrolled(2) //scroll up
        }
    }
}
