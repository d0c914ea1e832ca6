/*
 * Hosts the main login screen. On attach it copies version info, the ID manager and the Facebook
 * component from the shared login component. On view creation it builds a LoginMainView around the
 * layout and an activity-scoped LoginViewModel. Lifecycle calls, activity results and EventBus
 * events are forwarded to that view or to the third-party login handler. When the view model
 * reports a successful login, an observer logs one analytics event for the detected login method
 * and marks the success as handled. The soft input mode is saved and hidden in onStart and
 * restored in onPause. EventBus registration is held from onStart to onStop.
 */
package com.torlanix.module.login.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.activityViewModels

import analytics.AnalyticsTracker

import base.R as BaseR

import com.linecorp.linesdk.LoginDelegate
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.models.ThirdPartyLoginEvent

import de.greenrobot.event.EventBus

import facebook.FbComponent

import idmanager.IdManager

import kotlin.jvm.JvmField

import login.LineLoginProvider
import login.LoginViewModel
import login.R

import loginapi.LoginApiProvider

import logincomponent.LoginComponentHolder
import logincomponent.LoginComponentImpl

import loginmain.LoginMainView

import loginmanager.AppInfoManager
import loginmanager.ConfigManager
import loginmanager.VersionChecker

import loginprefs.LoginPreferences

import loginviewmodel.LoginViewModelFactory

import shopconfig.LoginType
import shopconfig.ShopConfig

class LoginMainFragment : AbstractLoginFragment() {

    /**
     * Exposed as a plain Java field. It is filled from the login component in onAttach before the
     * view uses it.
     */
    @JvmField
    var versionCode: Int = 0
    lateinit var mVersionName: String
    lateinit var mIdManager: IdManager
    lateinit var mFbComponent: FbComponent

    lateinit var loginMainView: LoginMainView

    lateinit var loginDelegate: LoginDelegate

    var softInputMode: Int = 0

    /**
     * Scoped to the activity, so fragments of the same activity share one instance. The factory is
     * built from the application context and applies only when the model is first created.
     */
    private val viewModel: LoginViewModel by activityViewModels {
        requireContext().applicationContext
            .let {
                LoginViewModelFactory(
                    LineLoginProvider(LoginPreferences(it)),
                    LoginApiProvider(),
                )
            }
    }

    override fun onAttach(context: Context) {
        // The holder's component must be a LoginComponentImpl, otherwise the cast throws. The
        // fields are set before super.onAttach so they are ready for later callbacks.
        val component = LoginComponentHolder.getComponent() as LoginComponentImpl
        this.versionCode = component.versionCode
        this.mVersionName = component.versionName
        this.mIdManager = component.idManager
        this.mFbComponent = component.fbComponent
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's onCreateOptionsMenu would not be called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The version checker's callback may be null, in which case nothing happens.
        if (!ShopConfig.isLoginMenuDisabled()) {
            VersionChecker.getInstance().callback?.onMenuCreated()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mView = inflater.inflate(R.layout.login_main_view, container, false)
        loginDelegate = LoginDelegate.Factory.create()
        val activity = requireActivityNonNull()
        loginMainView = LoginMainView(
            versionCode = versionCode,
            versionName = mVersionName,
            container = mView,
            fragment = this,
            lifecycleOwner = activity,
            shopSettingManager = ConfigManager.getInstance(),
            appInfoManager = AppInfoManager.getInstance(),
            trackerHelper = AbstractLoginFragment.getTrackerHelper(),
            idManager = mIdManager,
            fbComponent = mFbComponent,
            delegate = loginDelegate,
            viewModel = viewModel,
        )
        // Paired with the helper's onDestroy in onDestroyView.
        loginMainView.thirdPartyLoginHelper.onCreate(activity)
        // Bound to the view lifecycle, so the observer is removed with the view. Null and false
        // values are ignored.
        viewModel.isLoginSuccess.observe(viewLifecycleOwner) { finish ->
            if (finish == true) {
                val loginMainView = this.loginMainView
                val result = loginMainView.loginDurationTracker.getDuration()
                val fbLoginHandler = loginMainView.viewModel
                val eventTracker = fbLoginHandler.isFacebookLogin()
                val context = loginMainView.context
                // Branches are tested in order and at most one logs. Facebook wins over LINE if
                // both report true. The third-party branch fires only when the stored login type
                // equals ThirdParty and the view model has not already tracked it.
                when {
                    eventTracker -> {
                        AnalyticsTracker.instance.logLoginEvent(
                            result,
                            context.getString(BaseR.string.fa_login_method_facebook),
                            context.getString(BaseR.string.fa_login_status_finish)
                        )
                    }
                    fbLoginHandler.lineLoginProvider.loginPreferences.isLineLogin() -> {
                        AnalyticsTracker.instance.logLoginEvent(
                            result,
                            context.getString(BaseR.string.fa_login_method_line),
                            context.getString(BaseR.string.fa_login_status_finish)
                        )
                    }
                    fbLoginHandler.lineLoginProvider.loginPreferences.getLoginType().value == LoginType.ThirdParty.value
                            && !fbLoginHandler.isThirdPartyTracked -> {
                        // This branch logs no duration and also records a login-complete event.
                        AnalyticsTracker.instance.logLoginEvent(
                            null,
                            context.getString(BaseR.string.fa_login_method_shop_account),
                            context.getString(BaseR.string.fa_login_status_finish)
                        )
                        AnalyticsTracker.instance.logLoginComplete(context)
                    }
                }
                // Runs for every true value, even when no branch logged anything.
                viewModel.onLoginSuccessHandled()
            }
        }
        return mView
    }

    override fun onDestroy() {
        super.onDestroy()
        // The third-party handler is optional. The presenter's job is cancelled with no cause.
        AbstractLoginFragment.getThirdPartyLoginHolder().thirdPartyLoginHandler?.onDestroy()
        loginMainView.presenter.job.cancel(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases what the helper's onCreate set up in onCreateView.
        loginMainView.thirdPartyLoginHelper.onDestroy()
    }

    /**
     * Greenrobot EventBus calls this on the main thread because of its name. It is delivered only
     * while registered, from onStart to onStop, and sticky registration also delivers the latest
     * sticky event of this type right away.
     */
    fun onEventMainThread(event: ThirdPartyLoginEvent) {
        loginMainView.onEventMainThread(event)
    }

    override fun onPause() {
        super.onPause()
        // Restores the mode saved in onStart, undoing the forced hidden keyboard while the
        // fragment is not in front.
        requireActivity().window.setSoftInputMode(softInputMode)
        loginMainView.loginFormView.onPause()
        loginMainView.phoneNumberInputView.pause()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.instance.logScreenView(getString(BaseR.string.fa_login), null, null)
    }

    override fun onStart() {
        super.onStart()
        // Saved before it is overridden, so onPause can put the original mode back.
        softInputMode = requireActivity().window.attributes.softInputMode
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        EventBus.getDefault().registerSticky(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go to the LINE delegate when the stored preferences mark a LINE login. Otherwise
        // they go to the third-party handler, or nowhere if none is set.
        if (viewModel.lineLoginProvider.loginPreferences.isLineLogin()) {
            loginDelegate.onActivityResult(requestCode, resultCode, data)
        } else {
            AbstractLoginFragment.getThirdPartyLoginHolder().thirdPartyLoginHandler?.onActivityResult(requestCode, resultCode, data)
        }
    }
}
