/*
 * Only the selected tab is coloured, by its position, through the fragment; a tab that loses
 * selection goes back to a transparent background.
 */
package xd

import com.google.android.material.tabs.TabLayout
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

/** Colours the chosen group's tab. */
class TabSelectedListener(private val fragment: PromoteDetailFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.setTabColor(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        tab.view.setBackgroundColor(android.graphics.Color.TRANSPARENT)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
