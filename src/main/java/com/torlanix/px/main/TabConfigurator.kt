/*
 * Gives each tab a custom centred black TextView on a white rounded background. Its text is the
 * name of the pager item at the tab's position. The adapter is looked up from the view each time a
 * tab is configured.
 */
package com.torlanix.px.main

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.torlanix.R
import tabs.PxHomePagerAdapter

/** Each PX home tab is its page's name on a rounded ground (white until chosen, then the page's colour). */
class TabConfigurator(private val fragment: PxShopMainFragment, private val view: View) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // as? yields null for any other adapter type, and that null leaves the tab without text,
        // as does a position with no item.
        val adapter = view.findViewById<ViewPager2>(R.id.px_shop_main_view_pager).adapter as? PxHomePagerAdapter
        tab.customView = TextView(fragment.requireContext()).apply {
            text = adapter?.items?.getOrNull(position)?.name
            gravity = Gravity.CENTER
            textSize = 15f
            setTextColor(Color.BLACK)
            // Padding and corner radius are raw pixels, so their look varies with screen density.
            setPadding(24, 8, 24, 8)
            background = GradientDrawable().apply {
                cornerRadius = 40f
                setColor(Color.WHITE)
            }
        }
    }
}
