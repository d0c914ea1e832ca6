/*
 * Binds the PX home's tab bar and view pager under a root LinearLayout. Only bind is offered, so
 * the view tree must already be inflated before it is called.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.torlanix.R

/** View binding of layout/shop_main_layout_px.xml: the PX home's tab bar and pages. */
class PxShopMainBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val pxShopMainTab: TabLayout,
    @JvmField val pxShopMainViewPager: ViewPager2,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * A root that isn't a LinearLayout throws ClassCastException at the cast.
         */
        @JvmStatic
        fun bind(rootView: View): PxShopMainBinding = PxShopMainBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.px_shop_main_tab),
            rootView.findViewById(R.id.px_shop_main_view_pager),
        )
    }
}
