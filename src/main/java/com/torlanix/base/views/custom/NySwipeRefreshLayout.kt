package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** A pull-to-refresh layout whose pull starts only when [scrollableChild] is scrolled to its top. */
class NySwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {
    private var scrollableChild: View? = null

    fun setScrollableChild(child: View) {
        scrollableChild = child
    }

    override fun canChildScrollUp(): Boolean = scrollableChild?.canScrollVertically(-1) ?: super.canChildScrollUp()
}
