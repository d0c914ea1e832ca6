/*
 * Screen that hosts one HotSaleRankingFragment, built fresh each time createFragment is called.
 */
package com.torlanix.module.hotsale

import androidx.fragment.app.Fragment

import com.torlanix.module.hotsale.HotSaleRankingFragment
import app.core.activity.SingleFragmentActivity

class HotSaleRankingActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment = HotSaleRankingFragment()
}
