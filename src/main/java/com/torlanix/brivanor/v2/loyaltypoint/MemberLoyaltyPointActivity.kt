package com.torlanix.brivanor.v2.loyaltypoint

import androidx.fragment.app.Fragment
import app.core.activity.SingleFragmentActivity

/** Hosts the member's loyalty points for the loyalty point scheme (the member zone's row, links). */
class MemberLoyaltyPointActivity : SingleFragmentActivity() {
    override fun createFragment(): Fragment = MemberLoyaltyPointFragment()
}
