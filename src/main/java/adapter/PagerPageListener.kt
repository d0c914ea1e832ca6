package adapter

import androidx.viewpager.widget.ViewPager
import com.torlanix.product.firstscreen.ProductFirstScreenFragment

/** Keeps the fragment's current picture index in step with the pager. */
class PagerPageListener(val fragment: ProductFirstScreenFragment) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        fragment.currentPageIndex = position
    }
}
