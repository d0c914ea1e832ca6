/*
 * Hosts one coupon-list fragment and adds a themed coupon-history icon to the toolbar menu.
 * AppConfig decides which fragment is built, and the caller's destination extra reaches only the
 * newer one. Choosing the history icon opens coupon history through PageNavigator when
 * StringUtils.isLoggedIn() is true, and otherwise shows a login dialog that closes only through
 * its OK button.
 */
package com.torlanix.module.coupon.ui.list

import android.app.AlertDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import app.core.StringResources
import app.core.activity.SingleFragmentActivity
import app.cms.config.AppConfig
import app.navigation.PageNavigator
import app.theme.ThemeColorManager
import app.theme.ThemeColorResources
import app.theme.setImageTint
import com.torlanix.R
import app.resources.DrawableIds
import app.resources.MenuIds
import app.resources.StringIds
import app.resources.ViewIds
import app.coupon.exchange.dialog.CouponHistoryClickListener
import coupon.list.CouponListFragment
import coupon.list.ShopIntroFragment
import util.StringUtils

class CouponListActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        // Without extras an empty Bundle is used, so the lookup below gives null instead of
        // failing.
        val destination = intent.extras ?: Bundle()
        // No default is given, so a missing key leaves des null and ShopIntroFragment receives
        // null under "des".
        val des = destination.getString("com.torlanix.base.utils.navigator.argument.provider.CouponListArgumentProvider.Destination")

        // Only the newer coupon list receives the destination argument
        return if (AppConfig.isNewCouponListEnabled()) {
            ShopIntroFragment().apply {
                arguments = Bundle().apply {
                    putString("des", des)
                }
            }
        } else {
            CouponListFragment()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuIds.coupon_menu, menu)
        val historyMenuItem = menu.findItem(ViewIds.coupon_action_history)

        // An image view is built only to load and tint the history drawable; just its drawable is
        // kept for the menu item.
        val iconImageView = AppCompatImageView(this).apply {
            setImageResource(DrawableIds.ic_icon_history_big)
            setImageTint(
                this,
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
        // coupon_menu must contain coupon_action_history, since findItem returns null otherwise
        // and this assignment would throw.
        historyMenuItem.icon = iconImageView.drawable
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == ViewIds.coupon_action_history) {
            // The dialog's OK button is handled by CouponHistoryClickListener, and
            // setCancelable(false) blocks dismissal by back press or outside touch.
            if (!StringUtils.isLoggedIn()) {
                AlertDialog.Builder(this).run {
                    setTitle(StringIds.coupon_history_login_dialog)
                    setPositiveButton(StringResources.ok, CouponHistoryClickListener(this@CouponListActivity))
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
