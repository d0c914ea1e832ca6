/*
 * Single-fragment screen whose content is a new InfoModuleRecommendFragment each time one is
 * created.
 */
package com.torlanix.module.infomodule.ui.home

import androidx.fragment.app.Fragment

import app.core.activity.SingleFragmentActivity

class InfoModuleRecommendActivity : SingleFragmentActivity() {
    override fun createFragment(): Fragment = InfoModuleRecommendFragment()
}
