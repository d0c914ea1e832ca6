/*
 * Shares a fixed spacing across grid cells so that every gap comes out equal. includeEdge also
 * adds outer margins.
 */
package app.selectstore.area

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    val spanCount: Int,
    val spacing: Int,
    val includeEdge: Boolean = false) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount

            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            // Example with spanCount 3 and spacing 12: the three columns get left/right 0/8, 4/4
            // and 8/0. Each gap between neighbours therefore sums to 12, and the outer edges get
            // none.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
