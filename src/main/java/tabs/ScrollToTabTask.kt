package tabs

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.torlanix.R

/** Moves the PX home's pager (and with it the tab bar) to the tab at [index]. */
class ScrollToTabTask(private val fragment: Fragment, private val index: Int) : Runnable {
    override fun run() {
        val pager = fragment.view?.findViewById<ViewPager2>(R.id.px_shop_main_view_pager) ?: return
        if (index in 0 until (pager.adapter?.itemCount ?: 0)) pager.setCurrentItem(index, false)
    }
}
