package n5

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mode.DecorationMode

/**
 * Spaces a grid's cards by one dimension; with bottom decoration on, the last row keeps
 * [bottomSpacing] free below it.
 */
class GridItemDecoration : RecyclerView.ItemDecoration() {
    private var mode = DecorationMode.LIST
    @DimenRes private var spacingResId = 0
    private var bottomDecoration = false
    var bottomSpacing: Int? = null

    fun setItemLayoutMode(mode: DecorationMode) {
        this.mode = mode
    }

    fun setSpacingResId(@DimenRes id: Int) {
        spacingResId = id
    }

    fun enableBottomDecoration() {
        bottomDecoration = true
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val space = if (spacingResId == 0) 0 else parent.resources.getDimensionPixelSize(spacingResId)
        val side = if (mode == DecorationMode.GRID) space / 2 else 0
        val columns = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val count = parent.adapter?.itemCount ?: 0
        val lastRow = position >= (count - 1) / columns * columns
        outRect.set(side, side, side, if (bottomDecoration && lastRow) bottomSpacing ?: space else side)
    }
}
