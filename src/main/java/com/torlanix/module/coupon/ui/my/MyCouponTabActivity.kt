/*
 * Hosts MyCouponTabFragment and gives the toolbar a coupon-history icon tinted with the navigation
 * sub-theme color. The destination extra is copied into the fragment's arguments under "des".
 * Choosing the history icon opens coupon history when StringUtils reports a login, and otherwise
 * shows a login prompt whose only way out is its OK button.
 */
package com.torlanix.module.coupon.ui.my

import android.app.AlertDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import app.core.StringResources
import app.coupon.exchange.dialog.CouponHistoryClickListener
import app.coupon.mycoupon.MyCouponTabFragment
import app.navigation.PageNavigator
import com.torlanix.R
import app.resources.DrawableIds
import app.resources.MenuIds
import app.resources.StringIds
import app.resources.ViewIds
import app.core.activity.SingleFragmentActivity
import app.theme.ThemeColorManager
import app.theme.ThemeColorResources
import app.theme.setImageTint
import util.StringUtils

class MyCouponTabActivity : SingleFragmentActivity() {
    override fun createFragment(): Fragment {
        val destination = intent.extras ?: Bundle()
        // The two-argument getString returns "coupon" both for a missing key and for a stored
        // null, so des is never null here, unlike in CouponListActivity.
        val des = destination.getString("com.torlanix.base.utils.navigator.argument.provider.CouponListArgumentProvider.Destination", "coupon")
        return MyCouponTabFragment().apply {
            arguments = Bundle().apply {
                putString("des", des)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuIds.coupon_menu, menu)
        val historyMenuItem = menu.findItem(ViewIds.coupon_action_history)

        // This image view only loads and tints the drawable; the menu item takes just that
        // drawable.
        val iconImageView = AppCompatImageView(this).apply {
            setImageResource(DrawableIds.ic_icon_history_big)
            setImageTint(this,
                ThemeColorManager.getInstance().getSubThemeColor(
                    ThemeColorResources.getNaviIconBgColor(),
                    R.color.default_sub_theme_color
                ),
                ThemeColorManager.getInstance().getSubThemeColor(
                    ThemeColorResources.getNaviIconBgColor(),
                    R.color.default_sub_theme_color
                )
            )
        }
        // findItem returns null if coupon_menu lacks coupon_action_history, and this assignment
        // would then throw.
        historyMenuItem.icon = iconImageView.drawable
        // Returning true lets the inflated menu be shown.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ViewIds.coupon_action_history) {
            if (!StringUtils.isLoggedIn()) {
                AlertDialog.Builder(this).run {
                    setTitle(StringIds.coupon_history_login_dialog)
                    // CouponHistoryClickListener handles OK and receives this activity.
                    setPositiveButton(StringResources.ok, CouponHistoryClickListener(this@MyCouponTabActivity))
                    setCancelable(false)
                    create()
                }.show()
            } else {
                PageNavigator.couponHistoryTarget().open(this)
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
