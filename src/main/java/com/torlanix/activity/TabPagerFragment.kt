package com.torlanix.activity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.torlanix.R
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.toolbartab.SlidingTabLayout

/**
 * A screen of tabs: the subclass adds its pages to [tabPagerAdapter] and hands [viewPager] to
 * [tabLayout] once they are in; page changes reach [onPageSelected].
 */
abstract class TabPagerFragment : ActionBarFragment(), ViewPager.OnPageChangeListener {

    lateinit var tabPagerAdapter: TabPagerAdapter
    lateinit var tabLayout: SlidingTabLayout
    lateinit var viewPager: ViewPager

    /** Inflates the tab strip over the pager, with an adapter that holds no page yet. */
    fun createTabView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.tab_pager_layout, container, false)
        tabLayout = view.findViewById(R.id.tab_pager_tabs)
        viewPager = view.findViewById(R.id.tab_pager_pager)
        tabPagerAdapter = TabPagerAdapter(childFragmentManager)
        viewPager.adapter = tabPagerAdapter
        tabLayout.pageChangeListener = this
        return view
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /** The pages, each a fragment class under its tab title. */
    class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private val titles = ArrayList<String>()
        private val classes = ArrayList<Class<out Fragment>>()

        fun addTabItem(title: String, fragmentClass: Class<out Fragment>) {
            titles.add(title)
            classes.add(fragmentClass)
        }

        override fun getCount(): Int = classes.size

        override fun getItem(position: Int): Fragment = classes[position].getDeclaredConstructor().newInstance()

        override fun getPageTitle(position: Int): CharSequence = titles[position]
    }
}
