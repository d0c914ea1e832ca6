package decoration

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import mode.DecorationMode

/**
 * Spaces the rows of a list by the [spacing] dimension: below each row, and above the first row
 * when [isDrawTop] is set. With [needHeader] the first item is a header and gets no spacing.
 */
class GridItemDecoration : RecyclerView.ItemDecoration() {
    var needHeader = false
    var columnNum = 1
    var mode = DecorationMode.LIST
    @DimenRes var spacing = 0
    var isDrawTop = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || (needHeader && position == 0) || spacing == 0) return
        val space = parent.resources.getDimensionPixelSize(spacing)
        val firstRow = if (needHeader) 1 else 0
        outRect.set(0, if (isDrawTop && position == firstRow) space else 0, 0, space)
    }
}
