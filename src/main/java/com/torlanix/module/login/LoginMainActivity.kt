package com.torlanix.module.login

import androidx.fragment.app.Fragment
import app.core.activity.SingleFragmentActivity

/**
 * The shop's member login screen (the session's login target, LoginMainActivityArgs): shows the
 * login main fragment under the toolbar, with the intent's extras as its arguments.
 */
class LoginMainActivity : SingleFragmentActivity() {

    override fun createFragment(): Fragment {
        return supportFragmentManager.fragmentFactory.instantiate(classLoader, LOGIN_MAIN_FRAGMENT).apply {
            arguments = intent.extras
        }
    }

    companion object {
        const val LOGIN_MAIN_FRAGMENT = "com.torlanix.module.login.main.LoginMainFragment"
    }
}
