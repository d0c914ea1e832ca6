package com.torlanix.module.infomodule.ui.list

import androidx.fragment.app.Fragment
import app.core.activity.SingleFragmentActivity

/**
 * Hosts the list fragment for the info module list scheme, handing it the navigator's extras (type
 * and action bar title).
 */
class InfoModuleListActivity : SingleFragmentActivity() {
    override fun createFragment(): Fragment = InfoModuleListFragment().apply { arguments = intent.extras }
}
