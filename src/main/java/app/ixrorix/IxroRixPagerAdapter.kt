/*
 * Pages a fixed list of prebuilt RelatedWorksView instances in a ViewPager. Each view is added to
 * the container when its page is created and removed when that page is destroyed.
 */
package app.ixrorix

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.ixrorix.view.RelatedWorksView

class IxroRixPagerAdapter(context: Context, val items: List<RelatedWorksView>) : PagerAdapter() {
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount() = items.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items[position]
        container.addView(item)
        return item
    }

    /**
     * Each page object is the view itself, so a plain equality check matches them.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj
}
