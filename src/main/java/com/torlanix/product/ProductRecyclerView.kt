package com.torlanix.product

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The product page's list. It keeps its own scroll distance from the top (computedScrollY,
 * restorable after recreation) and the last known height of the picture pager, and hands every
 * scroll to the listeners in scrollListeners.
 */
class ProductRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private var scrolledY = 0

    val computedScrollY: Int
        get() = scrolledY

    /** Last measured pager height; it stands in while the pager row is scrolled off screen. */
    var viewPagerHeight = 0

    val viewPagerCacheHeight: Int
        get() = viewPagerHeight

    val scrollListeners = ArrayList<OnScrollListener>()

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                for (listener in scrollListeners) listener.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrolledY = Math.max(scrolledY + dy, 0)
                for (listener in scrollListeners) listener.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    fun setComputedScrollY(scrollY: Int) {
        scrolledY = scrollY
    }
}
