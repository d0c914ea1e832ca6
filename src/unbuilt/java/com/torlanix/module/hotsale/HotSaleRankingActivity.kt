package com.torlanix.module.hotsale

import androidx.fragment.app.Fragment

import app.resource2.HotSaleRankingFragment
import app.retail.status.SingleFragmentActivity

/**
 * Hosts the hot sale ranking fragment with no arguments.
 */
class HotSaleRankingActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment = HotSaleRankingFragment()
}
