package app.core.branding

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import app.core.ShopApp

/**
 * Builds a screen's custom action bar view: its title and the toggle beside it, in the shop's
 * colours.
 */
class BrandingHelper {

    private var toggleView: View? = null

    fun createActionBarView(@LayoutRes layoutId: Int, @IdRes toggleId: Int, @ColorInt toggleColor: Int): View {
        val view = LayoutInflater.from(ShopApp.context).inflate(layoutId, null)
        toggleView = view.findViewById<View>(toggleId)?.apply { setBackgroundColor(toggleColor) }
        return view
    }

    fun setToggleVisibility(visibility: Int) {
        toggleView?.visibility = visibility
    }
}
