/*
 * Feeds a ViewPager2 the PX home's pages from items, a list of page configs the caller fills. Each
 * position maps its config's type to a ShopHelper.Page. Home becomes the shop's home tab fragment,
 * and any other page becomes a PX sale page list.
 */
package tabs

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import com.torlanix.shopapp.PagerAdapterHolder.TabType
import config.PageConfig
import px.PageType
import shop.ShopHelper

/** The PX home's pages: the shop's home for Home, else the PX sale page list of the page's service. */
class PxHomePagerAdapter(private val fragment: Fragment) : FragmentStateAdapter(fragment) {
    val items = mutableListOf<PageConfig>()

    fun pageAt(index: Int): ShopHelper.Page = ShopHelper.Page.findByType(items.getOrNull(index)?.type)

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment = when (val page = pageAt(position)) {
        ShopHelper.Page.Home -> Fragment.instantiate(fragment.requireContext(), TabType.Home.fragmentClassName)
        else -> PxSalePageListMainFragment().apply {
            // The list learns its page type from this Serializable argument, derived from the
            // page's value.
            arguments = Bundle().apply { putSerializable("com.torlanix.px.service.type", PageType.fromValue(page.value)) }
        }
    }
}
