package com.torlanix.px.salepagelist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.px.salepagelist.PxSalePageListViewModel.Mode
import listadapter.PxSalePageListAdapter

/**
 * Insets of the PX list: in Grid mode the two columns keep [insetPadding] between them and
 * [insetMargin] to the screen's edges; in Linear mode a product takes the row with [insetMargin] on
 * both sides; products keep [verticalInsetPadding] below them.
 */
class PxSalePageListItemDecoration(
    private val insetMargin: Int,
    private val insetPadding: Int,
    private val verticalInsetPadding: Int,
) : RecyclerView.ItemDecoration() {
    var mode: Mode = Mode.Grid

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION ||
            parent.adapter?.getItemViewType(position) != PxSalePageListAdapter.ViewType.PRODUCT.id
        ) return
        outRect.bottom = verticalInsetPadding
        val spanIndex = (view.layoutParams as? GridLayoutManager.LayoutParams)?.spanIndex ?: 0
        if (mode == Mode.Linear) {
            outRect.left = insetMargin
            outRect.right = insetMargin
        } else if (spanIndex == 0) {
            outRect.left = insetMargin
            outRect.right = insetPadding / 2
        } else {
            outRect.left = insetPadding / 2
            outRect.right = insetMargin
        }
    }
}
