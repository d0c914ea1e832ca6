package com.torlanix.brivanor.v2.level

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/** The level screen's pager: one page a member card. */
class MemberLevelViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs)

/** One level's page: its upgrade progress, renew rule and description. */
class MemberLevelUpgradeView(context: Context?) : LinearLayout(context) {
    lateinit var questionImage: ImageView
    lateinit var questionText: TextView
    lateinit var upgradeRateLayout: ViewGroup
    lateinit var upgradeDescTitle: TextView
    lateinit var renewRuleTitle: TextView
    lateinit var renewRule: TextView
    lateinit var upgradeDesc: WebView

    init {
        orientation = VERTICAL
    }
}
