package app.searchresult

import android.view.ViewTreeObserver

class TabBarPreDrawListener(private val fragment: SearchResultFragment) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        // Remove the listener before proceeding.
        fragment.tabBar.viewTreeObserver.removeOnPreDrawListener(this)

        // adjust dropdowns offset by the tab bar height.
        val offset = fragment.tabBar.measuredHeight
        fragment.filterLayout.setOffset(offset)
        fragment.orderLayout.setOffset(offset)

        // Returning true lets the current frame draw.
        return true
    }
}
