package com.torlanix.module.login

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.login.AppComponent
import app.login.LoginActionBarHandle
import app.login.LoginActivityHolder
import app.login.LoginViewHolder
import app.login.LoginTrackerImpl
import app.login.fragment.ThirdPartyOAuthFragment
import app.login.fragment.LoginRegisterFragment
import app.login.state.LoadingIndicator
import app.login.state.LoginAnalytics
import app.login.state.LoginEventManager
import app.login.state.LoginMainManager
import app.navigation.NavigationTarget
import app.navigation.PageNavigator
import app.retail.status.BaseActivity
import app.ui.radio.Navigator
import app.util.navigator.argument.provider.LoginPageArgumentProvider
import app.util.string.FormatUtils
import com.torlanix.web.PrivacyFragment
import com.torlanix.R
import com.torlanix.module.login.models.ThirdPartyLoginEvent
import de.greenrobot.event.EventBus
import util.StringUtils
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import login.contract.ProgressView

/**
 * The shop's member login screen (the session's login target, scheme_login): shows the phone
 * login and register screen under the toolbar; the login flow's screens replace it in the login
 * content frame. When the member is logged in, it opens the screen the login was asked for
 * (the login route's destination, or the back scheme and arguments of PageNavigator.loginTarget)
 * and closes.
 */
class LoginMainActivity : BaseActivity(), ProgressView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = intent.extras?.let { runCatching { LoginMainActivityArgs.fromBundle(it) }.getOrNull() }
        if (StringUtils.isLoggedIn() && (intent.getStringExtra(REAL_FRAGMENT) ?: args?.realFragmentName) != null) {
            // A member asked to log in on the way to a page goes on to it.
            onLoginFinished()
            return
        }
        setContentView(R.layout.login_main_activity)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        val holder = LoginActivityHolder(this)
        LoginMainManager.getInstance().host = holder
        LoginEventManager.getInstance().host = holder.appComponent
        LoadingIndicator.getInstance().loginView = this
        LoginAnalytics.getInstance().tracker = LoginTrackerImpl()
        LoginViewHolder.getInstance().viewHandle = LoginActionBarHandle(this)
        if (savedInstanceState == null) {
            LoginEventManager.getInstance().replaceContentFragment(LoginRegisterFragment.newInstance(), intent.extras)
            // The shop account sign-in's return link (ThirdPartyAuthUrlDeterminer, or the link's PageNavigator.loginTarget)
            // goes on with its token, as its page's own return does (ThirdPartyOAuthFragment): the login screen checks it with the shop.
            (args?.authToken ?: intent.extras?.let { LoginPageArgumentProvider(it).authToken })?.takeIf { it.isNotEmpty() }?.let {
                LoginMainManager.getInstance().pendingToken = it
                EventBus.getDefault().postSticky(ThirdPartyLoginEvent())
            }
        }
    }

    override fun onDestroy() {
        hideProgress()
        super.onDestroy()
        if ((LoginEventManager.getInstance().host as? AppComponent)?.activity === this) {
            LoginMainManager.getInstance().host = null
            LoginEventManager.getInstance().host = null
            LoadingIndicator.getInstance().loginView = null
            LoginViewHolder.getInstance().viewHandle = null
        }
    }

    /** The login screen's toolbar (the login pages set its icons). */
    lateinit var toolbar: Toolbar

    /** Opens the pages the login screen links to. */
    @JvmField
    val router = Router()

    class Router {
        fun openMemberRights(activity: Activity) = Navigator.openWebPage(activity, true)

        fun openPrivacy(activity: Activity) = FormatUtils.createRoute(PrivacyFragment::class.java).run(activity)

        /** The shop account (third-party) login page, at the URL the shop's auth info gives. */
        fun openThirdPartyLogin(activity: Activity, url: String?) = Navigator.createContentRedirectRoute(
            ThirdPartyOAuthFragment::class.java,
            Bundle().apply { putString("com.torlanix.extra.url", url) },
        ).run(activity)
    }

    /** The third-party sign-in of the login screen. */
    @JvmField
    val loginHandler = LoginHandler()

    class LoginHandler {
        /** Stops the third-party sign-in in progress: its token is dropped and the progress hides, so the member chooses again. */
        fun pauseThirdPartyAuthorization(activity: Activity, adId: String) {
            LoginMainManager.getInstance().clear()
            LoadingIndicator.getInstance().hideProgress()
        }
    }

    /** A sign-in page's result (Facebook's) goes to the login content, which hands it to its sign-in. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentById(R.id.id_login_conetnt_frame)?.onActivityResult(requestCode, resultCode, data)
    }

    private var progress: ProgressDialog? = null

    override fun showProgress() {
        if (progress == null) {
            progress = ProgressDialog.show(this, null, null, true)
        }
    }

    override fun hideProgress() {
        progress?.dismiss()
        progress = null
    }

    /** The member is logged in: go on to the screen the login was asked for, then close. */
    fun onLoginFinished() {
        if (isFinishing) {
            return
        }
        // Opened by the login route (LoginInterceptor, login pushes): go on to the route, or the page, that
        // asked for the login; the route's args carry the same page, scheme and arguments as the navigator's keys.
        val args = intent.extras?.let { runCatching { LoginMainActivityArgs.fromBundle(it) }.getOrNull() }
        args?.afterfDestination?.navigate(this)
        val realArguments = intent.getBundleExtra(REAL_ARGUMENT) ?: args?.realArguments
        (intent.getStringExtra(REAL_FRAGMENT) ?: args?.realFragmentName)?.let {
            PageNavigator.pageTarget(it, null, realArguments).open(this)
        }
        val scheme = intent.getStringExtra(REAL_SCHEME) ?: args?.realScheme
        if (!scheme.isNullOrEmpty()) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(String.format(NavigationTarget.SCHEME_FORMAT, scheme)))
                .putExtras(realArguments ?: Bundle()))
        }
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        const val REAL_FRAGMENT = "com.torlanix.base.utils.navigator.argument.provider.LoginPageArgumentProvider.RealFragment"
        const val REAL_SCHEME = "com.torlanix.base.utils.navigator.argument.provider.LoginPageArgumentProvider.RealScheme"
        const val REAL_ARGUMENT = "com.torlanix.base.utils.navigator.argument.provider.LoginPageArgumentProvider.RealArgument"
    }
}
