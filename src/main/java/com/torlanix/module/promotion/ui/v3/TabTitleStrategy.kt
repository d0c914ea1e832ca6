package com.torlanix.module.promotion.ui.v3

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Names the promotion engine page's tabs after their groups, with the number of basket items a
 * group holds; [mode] 3 writes each title in its group's colour.
 */
class TabTitleStrategy(private val fragment: PromoteDetailFragment, private val mode: Int = 0) :
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = fragment.mViewPagerAdapter.getPageTitle(position, mode == 3)
    }
}
