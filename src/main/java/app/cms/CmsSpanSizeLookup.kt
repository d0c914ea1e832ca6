/*
 * Gives each grid position a span width by adapter view type on a six-span grid, where unlisted
 * types fill the whole row.
 */
package app.cms

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CmsSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {

    /**
     * Until an adapter is set, every position spans 1.
     */
    var adapter: RecyclerView.Adapter<*>? = null

    override fun getSpanSize(position: Int): Int {

        adapter?.let {
            return when (it.getItemViewType(position)) {
                // Two items per row
                6, 13 -> 3
                // Three items per row
                14 -> 2
                else -> SPAN_COUNT
            }
        }

        return 1
    }

    companion object {
        private const val SPAN_COUNT = 6
    }
}
