/*
 * Supplies tab fragments and titles to the ViewPager from the ShopIntroTab list, with one page for
 * each entry.
 */
package coupon.list

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter

internal class ShopIntroPagerAdapter(private val context: FragmentActivity,
                                     supportFragmentManager: FragmentManager,
                                     private val list: ArrayList<ShopIntroTab>)
    : FragmentPagerAdapter(supportFragmentManager) {

    override fun getCount(): Int {
        return list.size
    }

    /**
     * Creates the fragment by class name; FragmentPagerAdapter calls this only when it has no
     * fragment for that position yet.
     */
    override fun getItem(position: Int): Fragment {
        return Fragment.instantiate(context, list[position].fragmentName)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return list[position].title
    }

    /**
     * Returning POSITION_NONE for every item makes the pager treat all pages as changed whenever
     * notifyDataSetChanged runs.
     */
    override fun getItemPosition(position: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
