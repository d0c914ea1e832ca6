/*
 * Base fragment for the login screens. It keeps the host as a FragmentActivity from attach onward
 * and notifies VersionChecker's menu listener after each options menu is built. Its companion
 * offers shortcuts to the LoginSession and LoginStateManager singletons, plus a RouteMeta
 * extension that requires authentication.
 */
package com.torlanix.module.login.fragments

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import androidx.fragment.app.FragmentActivity
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.nineyirouter.RouteMeta
import loginstate.LoginSession
import loginstate.LoginStateManager
import loginstate.VersionChecker

open class AbstractLoginFragment : RetrofitActionBarFragment() {
    lateinit var mActivity: FragmentActivity

    final override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The cast throws ClassCastException if the host is not a FragmentActivity; because this
        // override is final, subclasses can rely on mActivity from attach onward.
        mActivity = activity as FragmentActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The safe call makes this a no-op when no menu listener is set.
        VersionChecker.getInstance().menuListener?.onMenuCreated()
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {
        fun getEventTracker(): LoginSession = LoginSession.getInstance()
        fun getTrackerHelper(): LoginStateManager = LoginStateManager.getInstance()

        fun RouteMeta.applyLoginRoute() {
            // Inside requireAuthentication, the route is replaced by its previousRoute.
            configureExtras { requireAuthentication { it.route = it.previousRoute } }
        }
    }
}
