package com.torlanix.layout

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import componentmodel.ViewTypes

/** The template home's item widths on its six-column grid: products two a row, the rest full. */
class GridSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    @JvmField var adapter: TemplateHomeAdapter? = null

    override fun getSpanSize(position: Int): Int =
        when (adapter?.items?.getOrNull(position)?.viewType) {
            ViewTypes.HOT_SALE, ViewTypes.SALE_PAGE -> 3
            else -> 6
        }
}

/**
 * Spaces the grid's half-width items: the first and second column of each row get their inner
 * gap on the other side; each record keeps the positions it has placed.
 */
class GridDecoration : RecyclerView.ItemDecoration() {
    class Records {
        @JvmField val entries = HashMap<Int, Int>()
    }

    @JvmField val firstRecords = Records()
    @JvmField val secondRecords = Records()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
        if (position == RecyclerView.NO_POSITION || params.spanSize != 3) return
        val gap = (view.resources.displayMetrics.density * 4).toInt()
        if (params.spanIndex == 0) {
            firstRecords.entries[position] = gap
            outRect.set(gap * 2, gap, gap, gap)
        } else {
            secondRecords.entries[position] = gap
            outRect.set(gap, gap, gap * 2, gap)
        }
    }
}

/** Sets the layout sections and the product sections apart from what comes before them. */
class SectionDecoration : RecyclerView.ItemDecoration() {
    class Group {
        class Marker {
            @JvmField var type = -1
            @JvmField var position = -1
        }

        @JvmField val first = Marker()
        @JvmField val last = Marker()
    }

    @JvmField val groups = ArrayList<Group>()

    fun addGroup(group: Group) {
        groups.add(group)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position > 0 && groups.any { it.first.position == position }) {
            outRect.top = (view.resources.displayMetrics.density * 12).toInt()
        }
    }
}
