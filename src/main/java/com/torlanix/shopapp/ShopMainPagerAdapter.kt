package com.torlanix.shopapp

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.torlanix.data.model.shopinfo.LansaVio
import com.torlanix.shopapp.PagerAdapterHolder.TabType
import io.reactivex.subjects.ReplaySubject
import o2.ShopConfig

/**
 * The main page's tabs: one fragment per tab, created from the tab type's class; tabs, tabKeys and
 * fragments always hold one entry per tab at the same position.
 */
class ShopMainPagerAdapter(private val context: Context, fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    val tabs = ArrayList<TabType>()
    val tabKeys = ArrayList<String>()
    val fragments = ArrayList<Fragment>()
    var lansaVio: LansaVio? = null
    var headerHeight = 0
    var snackBarSubject: ReplaySubject<SnackbarEvent>? = null

    /**
     * A CMS custom page tab opens the page its settings name by CmsCustomPageId.
     */
    fun addTab(type: TabType, key: String) {
        val fragment = Fragment.instantiate(context, type.fragmentClassName)
        if (type == TabType.CmsCustomPage1 || type == TabType.CmsCustomPage2) {
            fragment.arguments = Bundle().apply {
                putString("CustomPageHashCode", (ShopConfig.getTabConfigs()[key] as Map<*, *>?)?.get("CmsCustomPageId") as String?)
            }
        }
        tabs.add(type)
        tabKeys.add(key)
        fragments.add(fragment)
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /** Tabs are rebuilt as a whole, so no page keeps its place across a change. */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE

    /**
     * The display name the shop's module settings give the tab's key, else the key itself.
     */
    override fun getPageTitle(position: Int): CharSequence =
        ShopConfig.getModuleDisplayNames()[tabKeys[position]]?.toString() ?: tabKeys[position]
}
