package com.torlanix.trace.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The pages of the favourites screen, one per wrapped fragment, in the order of [tabs].
 */
class TraceTabPagerAdapter(
    activity: FragmentActivity,
    private val tabs: List<TraceListTabFragment.FragmentWrapper>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment = tabs[position].fragment
}
