package com.torlanix.module.promotion.ui.list

import androidx.fragment.app.Fragment
import app.core.activity.SingleFragmentActivity

/** Hosts the promotion list for the promotion list scheme (links, push messages, the side bar's entry). */
class PromotionListActivity : SingleFragmentActivity() {
    override fun createFragment(): Fragment = PromotionListFragment()
}
