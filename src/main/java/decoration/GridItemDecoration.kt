package decoration

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.Px
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mode.DecorationMode

/**
 * Spaces the rows of a list by the [spacing] dimension: below each row, and above the first row
 * when [isDrawTop] is set. With [needHeader] the first item is a header and gets no spacing. With
 * bottom decoration on, the last row keeps [bottomSpacing] free below it.
 */
class GridItemDecoration : RecyclerView.ItemDecoration() {
    var needHeader = false
    var columnNum = 1
    var mode = DecorationMode.LIST
    @DimenRes var spacing = 0
    /** A spacing in pixels, which takes the place of [spacing] when set. */
    @Px var spacingPx: Int? = null
    var isDrawTop = false
    private var bottomDecoration = false
    var bottomSpacing: Int? = null

    fun setItemLayoutMode(mode: DecorationMode) {
        this.mode = mode
    }

    fun setSpacingResId(@DimenRes id: Int) {
        spacing = id
    }

    fun enableBottomDecoration() {
        bottomDecoration = true
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION || (needHeader && position == 0) || spacing == 0 && spacingPx == null) return
        val space = spacingPx ?: parent.resources.getDimensionPixelSize(spacing)
        val firstRow = if (needHeader) 1 else 0
        // a grid also keeps its columns apart
        val side = if (mode == DecorationMode.GRID) space / 2 else 0
        val columns = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val count = parent.adapter?.itemCount ?: 0
        val lastRow = position - firstRow >= (count - firstRow - 1) / columns * columns
        outRect.set(side, if (isDrawTop && position < firstRow + columns) space else 0, side,
            if (bottomDecoration && lastRow) bottomSpacing ?: space else space)
    }
}
