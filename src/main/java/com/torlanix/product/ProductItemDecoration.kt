package com.torlanix.product

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Gives each row of a ProductItemAdapter the left, top and right margins it was added with. */
class ProductItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter as? ProductItemAdapter ?: return
        val position = parent.getChildAdapterPosition(view)
        if (position < 0 || position >= adapter.itemMargins.size) return
        val margin = adapter.itemMargins[position]
        outRect.set(margin.left, margin.top, margin.right, 0)
    }
}
