/*
 * Hosts the wallet flow, in which a ViewModel built from the intent's launch arguments and the
 * host app's arguments decides which screen fragment or dialog is shown. On a fresh start it asks
 * the ViewModel to load. After recreation it instead restores the access token and user saved in
 * onSaveInstanceState. onCreate then subscribes to the ViewModel's LiveData streams for status,
 * events, results, errors, loading, brightness and status-bar style, and maps each one to a
 * navigation, a dialog or a window change. The UI locale is forced from a shared-preferences entry
 * when the context is attached, and a back handler registered in onStart either pops the fragment
 * stack or shows a cancel dialog.
 */
package com.garravio.sdk.wallet

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.torlanix.R
import common.DialogUtils
import common.TransitionMode
import common.WalletEventType
import common.WalletLaunchArgs
import java.util.Locale
import util.FragmentUtils

class WalletActivity : AppCompatActivity() {

    /**
     * Kept so that onStart can remove the previous callback before it registers a new one.
     */
    private var backCallback: OnBackPressedCallback? = null

    /**
     * The lambda's result serves as the factory, and it runs only when no WalletViewModel is
     * stored for this activity, so after recreation the retained instance and its state are
     * reused.
     */
    private val viewModel by viewModels<WalletViewModel> {
        val clientArgs = WalletArgsReader.fromIntent(intent)
        val hostAppArgs = WalletArgsReader.fromActivity(this)
        WalletLaunchArgs(clientArgs, hostAppArgs)
    }

    private fun showError(errorType: WalletErrorType) {
        // Passed as the message dialog's primary-button action; when tapped, it opens the error
        // dialog for the same errorType.
        val tryAgain = { _: FragmentActivity ->
            DialogUtils.showErrorDialog(this, errorType)
        }

        DialogUtils.showMessageDialog(
            this,
            message = getString(R.string.error_dialog_system_description),
            onPrimaryButtonClick = tryAgain
        )
    }

    /**
     * Sets the locale to the WalletLocale whose value matches the stored garravio.locale string,
     * and falls back to EN_US when no entry matches.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        val sharedPreferences =
            applicationContext.getSharedPreferences("garravio.spfs", MODE_PRIVATE)
        val value = sharedPreferences.getString("garravio.locale", "") ?: ""

        val locale = WalletLocale.values().find { it.value == value } ?: WalletLocale.EN_US
        // setLocale changes the passed configuration in place; a null configuration skips this
        // step and is handed to super unchanged.
        overrideConfiguration?.setLocale(Locale(locale.languageCode, locale.countryCode))

        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // Runs right after the base context is attached and before onCreate inflates any layout,
        // so resources resolve in the stored locale.
        applyOverrideConfiguration(newBase?.resources?.configuration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null saved state means the activity was recreated. The ViewModel is not reloaded
        // and only the token and user are restored, and both keys must be present or a system
        // error dialog is shown.
        savedInstanceState?.also { savedState ->
            val savedToken = savedState.getString("savedAccessIdentifier")
            val savedUser = savedState.getString("savedUserIdentifier")
            if (savedToken != null && savedUser != null) {
                viewModel.token = savedToken
                // Uses the same json() serializer that onSaveInstanceState used to write the user.
                viewModel.currentUser = WalletViewModel.json().fromJson(savedUser)
            } else {
                showError(WalletErrorType.SystemError)
            }
        } ?: run {
            val firstLoad = viewModel.config.firstLoad
            viewModel.load(firstLoad)
        }

        // Lets the window paint the status bar background, which the statusBarColor set by the
        // statusBarStyle observer below needs in order to show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        setContentView(R.layout.activity_wallet)

        val progressBar = findViewById<ProgressBar>(R.id.progressbar)

        // Each status maps to one screen, and every navigation uses PopStackAndAdd. The content
        // container takes the theme's brand color string parsed by Color.parseColor, or black_800
        // when the theme has none. A null state or null status does nothing.
        viewModel.state.observe(this, Observer { state ->
            state?.status?.also { status ->
                val colorResId = state.theme?.brandStyle?.color
                    ?.let { Color.parseColor(it) } ?: ContextCompat.getColor(this, R.color.black_800)

                when (status) {
                    WalletStatus.ActivationRequired -> {
                        // With loginRequired, the login screen is shown in place of activation.
                        val fragment = if (viewModel.config.loginRequired)
                            LoginFragment() else ActivationFragment()

                        DialogUtils.navigate(
                            activity = this,
                            fragment = fragment,
                            behavior = TransitionMode.PopStackAndAdd
                        )

                        findViewById<View>(R.id.content_fragment).background =
                            ColorDrawable(colorResId)
                    }
                    WalletStatus.Restricted -> {
                        DialogUtils.navigate(
                            activity = this,
                            fragment = RestrictedFragment(),
                            behavior = TransitionMode.PopStackAndAdd
                        )
                        findViewById<View>(R.id.content_fragment).background =
                            ColorDrawable(colorResId)
                    }
                    WalletStatus.Active -> {
                        // The configured screen picks the fragment. StoredValue forwards the
                        // intent's storedValueId and storedValueIdType extras, which are null if
                        // absent, inside a nested bundle.
                        val fragment: Fragment? = when (viewModel.config.screen) {
                            WalletScreen.StoredValue -> {
                                PayOfflineFragment().apply {
                                    arguments = bundleOf(
                                        "passcode.destination" to "StoredValue",
                                        "passcode.destination.bundle" to bundleOf(
                                            "stored.value.stored.value.id" to
                                                    intent.extras?.getString("storedValueId"),
                                            "stored.value.stored.value.id.type" to
                                                    intent.extras?.getString("storedValueIdType"),
                                        )
                                    )
                                }
                            }
                            WalletScreen.PayOffline -> {
                                PayOfflineFragment().apply {
                                    arguments = bundleOf("passcode.destination" to "PayOffline")
                                }
                            }
                            WalletScreen.ConfirmToPay -> ConfirmToPayFragment()
                            WalletScreen.Manage -> ManageFragment()
                            WalletScreen.Settings -> SettingsFragment()
                            // Check yields no fragment, so nothing is navigated and the background
                            // is left unchanged.
                            WalletScreen.Check -> null
                        }
                        if (fragment !== null) {
                            DialogUtils.navigate(
                                this,
                                fragment,
                                fragment.arguments ?: Bundle(),
                                behavior = TransitionMode.PopStackAndAdd
                            )
                            findViewById<View>(R.id.content_fragment).background =
                                ColorDrawable(colorResId)
                        }
                    }
                    WalletStatus.VerificationRequired -> {
                        if (viewModel.config.loginRequired) {
                            DialogUtils.navigate(
                                this,
                                LoginFragment(),
                                behavior = TransitionMode.PopStackAndAdd
                            )
                            findViewById<View>(R.id.content_fragment).background =
                                ColorDrawable(colorResId)
                        } else {
                            // Without loginRequired, verification is a dialog under the tag
                            // wallet.verify rather than a screen swap, so the background is not
                            // repainted.
                            VerifyDialog().apply {
                                setListener(DefaultList(this@WalletActivity))
                                FragmentUtils.show(this, supportFragmentManager, "wallet.verify")
                            }
                        }
                    }
                    else -> {
                        // Any status not handled above is reported as an illegal user.
                        showError(WalletErrorType.IllegalUser)
                    }
                }
            }
        })

        viewModel.events.observe(this, Observer { event ->
            event?.also { e ->
                when (e) {
                    // Uses the same wallet.verify tag as the VerifyDialog shown for
                    // VerificationRequired.
                    WalletEventType.LoginVerificationRequired ->
                        LoginVerifyDialog().apply {
                            setListener(AnalyticsTracker(this@WalletActivity))
                            FragmentUtils.show(
                                this,
                                supportFragmentManager,
                                "wallet.verify"
                            )
                        }
                    WalletEventType.SystemError -> {
                        showError(WalletErrorType.SystemError)
                    }
                }
            }
        })

        viewModel.results.observe(this, Observer { result ->
            result?.also {
                // The result's name is mapped to a WalletErrorType through fromName and shown
                // through the message dialog.
                showError(WalletErrorType.fromName(result.name))
            }
        })

        viewModel.errors.observe(this, Observer { type ->
            type?.also {
                // Error types go straight to the error dialog, without the message dialog that
                // showError wraps around it.
                DialogUtils.showErrorDialog(this, it)
            }
        })

        viewModel.loading.observe(this, BarVisibilityObserver(progressBar))

        viewModel.brightness.observe(this) {
            it?.also { brightness ->
                val attributes = window?.attributes
                if (attributes !== null) {
                    // The attributes must be assigned back to the window for the new brightness to
                    // take effect.
                    attributes.screenBrightness = brightness
                    window.attributes = attributes
                }
            }
        }

        viewModel.statusBarStyle.observe(this) {
            it?.also { style ->
                window.statusBarColor = style.color
                // Light status bars switch the icons to dark so they stay visible on a light
                // background color.
                WindowCompat.getInsetsController(window, window.decorView)
                    .apply { isAppearanceLightStatusBars = style.lightStatusBars }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        with(outState) {
            // These keys are read back in onCreate, and a null token here makes the restore path
            // there show a system error.
            putString("savedAccessIdentifier", viewModel.accessToken())
            putString("savedUserIdentifier", WalletViewModel.json().toJson(viewModel.user()))
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Leaves the wallet when only the first screen remains, otherwise pops the back stack
        backCallback?.remove()
        backCallback = onBackPressedDispatcher.addCallback {
            // With zero or one back-stack entry, back shows the Cancel error dialog instead of
            // popping.
            if (supportFragmentManager.backStackEntryCount <= 1) {
                DialogUtils.showErrorDialog(this@WalletActivity, WalletErrorType.Cancel)
            } else {
                // Disabling this callback while back is dispatched again lets the dispatcher fall
                // through to the next handler, which pops the fragment back stack. Without this
                // the call would re-enter this same callback. It is re-enabled afterwards for the
                // next press.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }

}
