/*
 * A clickable layout that starts a LINE login when tapped. A click checks the channel id and picks
 * a host: a wrapped fragment if one was set, otherwise the Activity found by unwrapping the
 * context. It then builds the login intent from the shared handler and starts it for a result.
 * setLoginDelegate passes that same handler instance to the delegate, and setChannelId must be
 * called before the first click.
 */
package com.torlanix.base.ui.component

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.linecorp.linesdk.LoginDelegate
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.internal.FragmentWrapper
import com.linecorp.linesdk.internal.LoginHandler
import java.util.Arrays
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.internal.LoginDelegateImpl
import com.torlanix.R

class LineLoginButton : RelativeLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var channelId: String? = null
    private var loginDelegate: LoginDelegate? = null
    private var fragmentWrapper: FragmentWrapper? = null
    /**
     * Passed into the login intent on every click.
     */
    private var useLineApp = true

    /**
     * Requests only the profile scope until setAuthenticationParams replaces it.
     */
    private var authenticationParams: LineAuthenticationParams =
        LineAuthenticationParams(LineAuthenticationParams.Builder().scopes(Arrays.asList(Scope.PROFILE)))

    private val loginHandler = LoginHandler()

    private val clickListener =
        View.OnClickListener {
            // The check happens on click, not on set, so a missing or empty id surfaces as a crash
            // at tap time.
            if (channelId == null) {
                throw RuntimeException("Channel id should be set.")
            }
            if (channelId!!.isEmpty()) {
                throw RuntimeException("Channel id should not be empty.")
            }

            val wrapper = fragmentWrapper
            val handler = loginHandler

            // A set fragment takes precedence over the Activity, so the result is delivered to
            // that fragment.
            if (wrapper != null) {
                val intent =
                    handler.getLoginIntent(
                        activity,
                        useLineApp,
                        channelId!!,
                        authenticationParams,
                    )
                // The wrapper holds either a platform fragment or an androidx fragment, and the
                // platform one is tried first. If both are null, the click starts nothing.
                val fragment = wrapper.fragment
                if (fragment != null) {
                    fragment.startActivityForResult(intent, REQUEST_CODE)
                } else {
                    wrapper.supportFragment?.startActivityForResult(intent, REQUEST_CODE)
                }
            } else {
                activity.startActivityForResult(
                    handler.getLoginIntent(
                        activity,
                        useLineApp,
                        channelId!!,
                        authenticationParams,
                    ),
                    REQUEST_CODE,
                )
            }
        }

    /**
     * clickListener is declared above, so it is already set here. Calling super skips the override
     * below, which would otherwise wrap the listener and run the login twice.
     */
    init {
        View.inflate(context, R.layout.login_line_layout, this)
        super.setOnClickListener(clickListener)
    }

    private val activity: Activity
        get() {
            // Unwraps layers such as a theme wrapper around an Activity. The chain ends at the
            // first non-wrapper, and a non-Activity result, such as the application context,
            // throws.
            var context = context
            while (context is ContextWrapper && context !is Activity) {
                context = context.baseContext
            }

            return context as? Activity
                ?: throw RuntimeException("Cannot find an Activity")
        }

    fun setAuthenticationParams(params: LineAuthenticationParams) {
        authenticationParams = params
    }

    fun setChannelId(channelId: String) {
        this.channelId = channelId
    }

    /**
     * Only LoginDelegateImpl is accepted, because it receives this button's handler.
     */
    fun setLoginDelegate(loginDelegate: LoginDelegate) {
        if (loginDelegate !is LoginDelegateImpl) {
            throw RuntimeException(
                "Unexpected LoginDelegate, " +
                    "please use the provided Factory to create the instance"
            )
        }
        loginDelegate.setLoginHandler(loginHandler)
        this.loginDelegate = loginDelegate
    }

    /**
     * The caller's listener runs first. Passing null leaves only the login action.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        // Runs the caller's listener together with the built-in login action
        super.setOnClickListener { view ->
            listener?.onClick(view)
            clickListener.onClick(view)
        }
    }

    /**
     * Each call replaces the previous wrapper, and nothing here switches back to the Activity
     * path.
     */
    fun setFragment(fragment: Fragment) {
        fragmentWrapper = FragmentWrapper(fragment)
    }

    fun setFragment(fragment: androidx.fragment.app.Fragment) {
        fragmentWrapper = FragmentWrapper(fragment)
    }

    companion object {
        /**
         * The same request code is used for both the fragment host and the Activity host.
         */
        private const val REQUEST_CODE = 1
    }
}
