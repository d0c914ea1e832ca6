/*
 * Runs a login with a token obtained outside the app and reports its progress, tied to a
 * fragment's lifecycle. loginWithAuthToken stores the token and starts timing and analytics. It
 * then asks the server for the token's member register status and, on one return code, logs the
 * member in with the token the server returned; every other outcome shows a dialog or calls the
 * error callback. A ContentDirectToEvent from the event bus is taken as the end of the login: it
 * records the elapsed time and hands off to LoginEventManager. Bus registration spans onStart to
 * onStop, and onStop also clears the shared disposables that hold the request.
 */
package com.torlanix.module.login.helpers

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.module.login.models.ContentDirectToEvent
import com.torlanix.retrofit.TorlaNixApiClient

import app.analytics2.GaEventTracker
import app.cms.config.AppConfig
import com.torlanix.R
import app.login.action.LoginAction
import app.login.state.LoginAnalytics
import app.login.state.LoginEventManager
import app.login.state.LoginFlowManager
import app.login.state.LoginMainManager
import login.dialogs.AfterLoginHelper
import login.dialogs.DialogClickListener
import app.login.thirdparty.LoginConstants
import app.rx.DisposableHolder
import app.rx.ErrorLoggingSubscriber
import app.theme.logCaller
import app.theme.showLoginConfirmDialog

import util.StringUtils
import de.greenrobot.event.EventBus

import io.reactivex.Flowable

class ThirdPartyLoginFlowHelper(
    private val fragment: Fragment,
    private val repo: LoginConstants,
    private val compositeDisposableHelper: DisposableHolder
) : DefaultLifecycleObserver {

    init {
        // Self-registration lets onStart and onStop below follow the fragment with no further
        // wiring by the caller.
        fragment.lifecycle.addObserver(this)
    }

    fun loginWithAuthToken(authToken: String, systemErrorCallback: () -> Unit) {

        LoginMainManager.getInstance().pendingToken = authToken
        LoginAnalytics.getInstance().apply {
            // Starts the clock that elapsedSeconds reads when the completion event arrives.
            markStart()
            trackEvent(
                fragment.context?.getString(R.string.ga_event_category_ui_action),
                fragment.context?.getString(R.string.ga_event_action_btn),
                fragment.context?.getString(R.string.login_thirdparty_member_login)
            )
        }
        GaEventTracker.logLoginEvent(
            fragment.context?.getString(R.string.fa_login_method_shop_account),
            fragment.context?.getString(R.string.fa_login_status_start),
            null
        )
        LoginFlowManager.getInstance().setThirdPartyLogin()

        TorlaNixApiClient
            .getThirdpartyMemberRegisterStatusWithToken(
                AppConfig.ApiSettings.shopId,
                authToken,
                "AndroidApp",
                "Mobile",
                AppConfig.ApiSettings.versionName
            )
            .flatMap<LoginReturnCode> {
                // Only this code with data present continues to the login call; a null data field
                // also falls through to the dialog.
                if ("API3241" == it.returnCode && it.data != null) {
                    TorlaNixApiClient.loginThirdpartyMember(
                        it.data.token,
                        AppConfig.ApiSettings.shopId,
                        "AndroidApp",
                        "Mobile",
                        AppConfig.ApiSettings.versionName
                    )
                } else {
                    showLoginConfirmDialog(fragment.requireContext(), "", it.message, DialogClickListener(systemErrorCallback), null)
                    // Completing without items skips onNext, so this path ends with only the
                    // dialog shown here.
                    Flowable.empty()
                }
            }
            .retry(1)
            .subscribeWith(object : ErrorLoggingSubscriber<LoginReturnCode>() {

                override fun onNext(data: LoginReturnCode?) {
                    // API3251 is the only success code; any other return code from the login
                    // response shows the server message in a dialog.
                    when {
                        "API3251" == data?.ReturnCode -> {
                            AfterLoginHelper(
                                fragment.context,
                                AppConfig.ApiSettings.shopId,
                                null,
                                compositeDisposableHelper
                            ).afterLogin(LoginAction.ThirdParty)
                        }
                        else -> {
                            showLoginConfirmDialog(
                                fragment.requireContext(),
                                "",
                                data!!.Message,
                                DialogClickListener(systemErrorCallback), null
                            )
                        }
                    }
                }

                // Reached for errors that persist after the single retry, which resubscribes from
                // the register status request, so both calls may run twice.
                override fun onError(throwable: Throwable) {
                    StringUtils.logError(throwable)
                    systemErrorCallback.invoke()
                }
            })
            .apply { compositeDisposableHelper.disposables.add(this) }
    }

    // Event bus callback, looked up by its name
    @Suppress("unused")
    fun onEventMainThread(event: ContentDirectToEvent) {
        logCaller(" ---> onEventMainThread: ${ThirdPartyLoginFlowHelper::class.java.name}")
        // Seconds since markStart in loginWithAuthToken, reported as the third-party login time.
        val loginTime: Long =
            LoginAnalytics.getInstance().elapsedSeconds()
        LoginAnalytics.getInstance().trackEventWithValue(
            fragment.context?.getString(R.string.ga_event_category_login_reg),
            fragment.context?.getString(R.string.ga_event_action_login_time),
            fragment.context?.getString(R.string.ga_login_thirdparty_login_time_page),
            loginTime
        )
        GaEventTracker.logLoginEvent(
            fragment.context?.getString(R.string.fa_login_method_shop_account),
            fragment.context?.getString(R.string.fa_login_status_finish),
            null
        )

        // Runs after both analytics calls, so the timing is recorded before completion handling
        // starts.
        LoginEventManager.getInstance().onLoginComplete(fragment)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Sticky registration also delivers the latest sticky ContentDirectToEvent posted while
        // the fragment was stopped, as soon as it starts again.
        EventBus.getDefault().registerSticky(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        EventBus.getDefault().unregister(this)

        // Clearing the shared holder drops the login subscription added in loginWithAuthToken,
        // along with anything else the caller stored there.
        compositeDisposableHelper.disposables.clear()
    }
}
