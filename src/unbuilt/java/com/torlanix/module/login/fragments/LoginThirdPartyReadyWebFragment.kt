/*
 * Runs third-party OAuth login in a web view or custom tab and watches navigation for the success
 * URL. onCreate takes the start URL from navigation arguments and marks custom tabs as available
 * only for a non-blank URL. Whether they are used comes from the login session. The custom web
 * client reads the access token out of the success URL and stores it in the login session. It then
 * finishes the activity and posts a ThirdPartyLoginEvent on the default EventBus, which
 * LoginMainFragment receives through onEventMainThread. Back presses are swallowed on the success
 * page, and coming back from a launched custom tab closes the activity.
 */
package com.torlanix.module.login.fragments

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient

import activitycallback.ActivityCallback

import activityhelper.ActivityHelper

import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.module.login.models.ThirdPartyLoginEvent
import com.torlanix.nineyirouter.routeargs.argsgen.LoginThirdPartyReadyWebFragmentArgs
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment

import de.greenrobot.event.EventBus

import loginmanager.LoginSession

import navargs.NavArgsLazy

class LoginThirdPartyReadyWebFragment : WebViewWithControlsFragment() {

    private val navArgs by NavArgsLazy(LoginThirdPartyReadyWebFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun createWebViewClient(): WebViewClient {
        return OAuthWebViewClient()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        ActivityHelper.configure(activity, false)

        // The back-navigation callback is installed only when the host is a
        // WebViewContentActivity; other hosts keep their default back handling.
        if (activity is WebViewContentActivity) {
            val activity: NyBaseDrawerActivity = activity as WebViewContentActivity

            activity.setBackNavigation(ActivityCallback(activity, 1))
        }
    }

    override fun handleBack(): Boolean {
        // Returning true consumes the back press, so the user cannot leave the success page while
        // the token is being handled.
        if (webView?.url != null
            && webView!!.url!!.contains("/v2/Login/ThirdpartyOAuthSuccess")
        ) {
            return true
        }
        return super.handleBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = navArgs.extraUrl

        // A null, empty or whitespace-only URL such as "  " makes this false.
        customTabsAvailable = url != null && !url!!.isBlank()
        useCustomTabs = LoginSession.getInstance().useCustomTabs
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before finishing, so a second resume does not act on the same launch
        // again.
        if (customTabLaunched) {
            customTabLaunched = false

            activity?.finish()
        }
    }

    inner class OAuthWebViewClient : WebViewClientImpl() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.contains("/v2/Login/ThirdpartyOAuthSuccess")
                && url.contains("access_token")
            ) {
                // Example: "...ThirdpartyOAuthSuccess?x=1&access_token=abc&y=2" splits on "&" into
                // "...?x=1", "access_token=abc" and "y=2". The second piece splits on "=" into
                // exactly two parts, giving "abc". A piece with more or fewer than two parts gives
                // "".
                var accessToken: String? = ""

                // Take the value of the first "access_token=..." query parameter
                for ((_, keyVal) in url
                    .split("&")
                    .withIndex()) {

                    if (keyVal.indexOf("access_token") != -1) {
                        val keyValStrings = keyVal.split("=")

                        accessToken = if (keyValStrings.size == 2) keyValStrings[1] else ""
                        break
                    }
                }

                // An empty token stores nothing and finishes nothing, and the page load carries on
                // normally.
                if (!accessToken!!.isEmpty()) {
                    LoginSession.getInstance().accessToken = accessToken
                    activity!!.finish()
                    EventBus.getDefault().post(ThirdPartyLoginEvent())
                }
            }

            // The base client decides the return value in every case, including after a token was
            // captured.
            return super.shouldOverrideUrlLoading(view, url)
        }
    }
}
