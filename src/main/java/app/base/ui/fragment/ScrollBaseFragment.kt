package app.base.ui.fragment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.theme.ThemeColorManager
import app.ui.fragment.BaseFragment2
import com.torlanix.R

/**
 * A screen with a list under a pull-to-refresh layout, which the subclass finds in its layout and
 * sets before calling updateRefreshOffset.
 */
abstract class ScrollBaseFragment : BaseFragment2(), SwipeRefreshLayout.OnRefreshListener {

    @JvmField
    var swipeRefreshLayout: SwipeRefreshLayout? = null

    /**
     * Colours the refresh spinner with the theme and listens to it; subclasses that move the
     * spinner do so before calling this.
     */
    open fun updateRefreshOffset() {
        swipeRefreshLayout?.apply {
            setColorSchemeColors(ThemeColorManager.getInstance().getMainThemeColorWithDefault(
                resources.getColor(R.color.bg_common_pullrefresh), R.color.bg_common_pullrefresh))
            setOnRefreshListener(this@ScrollBaseFragment)
        }
    }
}
