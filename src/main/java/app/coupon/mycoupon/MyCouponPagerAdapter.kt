/*
 * Feeds a list of CouponPageInfo to a ViewPager. Page count and tab titles come straight from the
 * list, and each page fragment is created by class name, with that entry's bundle as its
 * arguments.
 */
package app.coupon.mycoupon

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter

class MyCouponPagerAdapter(
        private val context: FragmentActivity,
        supportFragmentManager: FragmentManager,
        private val list: ArrayList<CouponPageInfo>) : FragmentPagerAdapter(supportFragmentManager) {


    override fun getCount(): Int {
        return list.size
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment for the position is already in the
     * manager. instantiate builds the class by reflection, so the class needs a public no-argument
     * constructor, and an index outside the list throws.
     */
    override fun getItem(position: Int): Fragment {
        return Fragment.instantiate(context, list[position].fragmentName,
                list[position].bundle)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return list[position].title
    }

    /**
     * POSITION_NONE makes the ViewPager treat every current page as removed on
     * notifyDataSetChanged and rebuild it.
     */
    override fun getItemPosition(position: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
