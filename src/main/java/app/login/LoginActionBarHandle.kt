package app.login

import app.theme.ThemeColorManager
import com.torlanix.R
import com.torlanix.module.login.LoginMainActivity
import login.contract.ViewHandle
import x4.DrawableUtils

/**
 * The login screen's action bar, as the login pages set it.
 */
class LoginActionBarHandle(@JvmField val activity: LoginMainActivity) : ViewHandle {

    /** Shows the icon font's glyph [iconRes] (a string resource) as the toolbar's navigation icon. */
    fun setIcon(iconRes: Int) {
        activity.toolbar.navigationIcon = DrawableUtils.createIconDrawable(
            activity, iconRes, null, null, 0,
            ThemeColorManager.getInstance().getSubThemeColor(activity.getColor(R.color.default_sub_theme_color), R.color.default_sub_theme_color),
            0, 184
        )
    }
}
