package com.torlanix.module.infomodule.ui.home

import androidx.fragment.app.Fragment

import app.res.id.ui.home.InfoModuleRecommendFragment
import app.retail.status.SingleFragmentActivity

/**
 * Hosts the recommend fragment with no arguments.
 */
class InfoModuleRecommendActivity : SingleFragmentActivity() {
    override fun createFragment(): Fragment = InfoModuleRecommendFragment()
}
