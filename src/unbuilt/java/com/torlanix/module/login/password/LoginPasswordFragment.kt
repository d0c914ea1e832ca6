/*
 * Runs the password step of a phone-number login. The fragment builds a LoginPasswordPresenter
 * from the navigation arguments and the site id, and wires the password field and buttons to
 * listener objects. It also implements LoginPasswordView, so the presenter can call back into it
 * to show progress, dialogs and error animations, or to navigate to reset-password routes. An
 * activity-scoped LoginViewModel signals when login has finished, and the fragment then records
 * analytics and user info. Call order matters: siteId is set in onAttach before onCreate builds
 * the presenter, and passwordLayout is only assigned in onActivityCreated, which onResume and
 * onPause rely on.
 */
package com.torlanix.module.login.password

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import analytics.AnalyticsTracker
import analyticsres.AnalyticsStrings
import api.LoginApiProvider
import baseres.StringRes2
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.nineyirouter.RouteLookup
import com.torlanix.nineyirouter.routeargs.argsgen.LoginPasswordFragmentArgs
import datasource.LoginLocalDataSource
import dialog.DialogHelper
import dialoglisteners.ConfirmListener
import factory.LoginViewModelFactory
import json.JsonHelper
import listeners.ForgotPasswordClickListener
import listeners.SubmitClickListener
import login.HintDismissListener
import login.IdResources
import login.LayoutResources
import login.LineLoginProvider
import login.LoginViewModel
import login.StringResources
import loginpassword.ForgetPasswordCancelListener
import loginpassword.ForgetPasswordListener
import loginpassword.LoginPasswordPresenter
import loginpassword.LoginPasswordView
import loginpassword.LoginRequest
import loginpassword.MessageDismissListener
import loginpassword.MultiAuthListener
import loginpassword.OverLimitRetryListener
import loginpassword.PasswordInputCallback
import loginpassword.PasswordTextWatcher
import loginpassword.ShowMessageListener
import loginpassword.VerifyFailedListener
import loginprefs.LoginPreferences
import loginsession.ConfigManager
import loginsession.LoginSession
import navargs.NavArgsLazy
import preference.PreferenceProvider
import preference.PreferenceScope
import prefs.PreferenceEntry
import prefs.PreferenceType
import prefs.PreferenceUtils
import route.RouteType
import routekeys.RouteKeys
import routing.ForceResetPasswordExtras
import routing.RouteMetaBuilder
import session.LoginSessionHandler
import siteconfig.SiteConfig
import siteconfig.SiteConfigProvider
import theme.ThemeManager
import tracker.TrackerHolder

class LoginPasswordFragment : AbstractLoginFragment(), LoginPasswordView {

    @JvmField
    var siteId: Int = 0

    /**
     * Scoped to the activity, so every fragment of that activity that asks for it gets the same
     * instance. The factory lambda only matters when the activity has no LoginViewModel yet.
     */
    private val viewModel: LoginViewModel by activityViewModels {
        LoginViewModelFactory(
            LineLoginProvider(LoginLocalDataSource(requireContext().applicationContext)),
            LoginApiProvider()
        )
    }

    /**
     * Count of wrong password attempts. It is incremented in onPasswordError, saved in
     * onSaveInstanceState, restored in onCreate and reset to 0 in onDestroy.
     */
    private var inputTimes: Int = 0

    private lateinit var mLoginPasswordPresenter: LoginPasswordPresenter

    /**
     * Parsed lazily on first access, which happens in onCreate. Opening this fragment without
     * arguments throws IllegalStateException at that point.
     */
    private val fragmentArgs by NavArgsLazy(LoginPasswordFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun onAttach(context: Context) {
        // Assigned before super.onAttach so siteId already holds the configured value when
        // onCreate passes it to the session handler and the LoginRequest.
        siteId = (SiteConfigProvider.getInstance() as SiteConfig).WebSiteId
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A bundle exists only when the fragment is being recreated, so a fresh start keeps the
        // counter at 0.
        savedInstanceState?.let {
            inputTimes = it.getInt(PASSWORD_INPUT_TIMES)
        }
        val sessionHandler = LoginSessionHandler(
            activityNonNull,
            siteId,
            mCompositeDisposableHelper
        )
        // The presenter receives the country code, country profile id and phone number from the
        // arguments. Later code reads them back through mLoginPasswordPresenter.model instead of
        // fragmentArgs.
        mLoginPasswordPresenter = LoginPasswordPresenter(
            sessionHandler,
            this@LoginPasswordFragment,
            LoginRequest(
                siteId,
                fragmentArgs.countryCode,
                fragmentArgs.countryProfileId,
                fragmentArgs.phoneNumber,
                trackerHolder,
            ),
            mCompositeDisposableHelper,
            LoginSession.getInstance(),
        )
        // The tracker attached here is closed in onDestroy, so the two calls bracket the
        // fragment's lifetime.
        trackerHolder.lazyTracker.value.attach(activityNonNull)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Tied to viewLifecycleOwner, so a new observer is registered each time the view is
        // created. Comparing with true also treats a null value as not finished.
        viewModel.loginFinish.observe(viewLifecycleOwner) {
            if (it == true) {
                val loginStartTime = ConfigManager.getInstance().getLoginStartTime()
                getString(AnalyticsStrings.fa_login_method_phone).let { s ->
                    AnalyticsTracker.getInstance().trackLoginStatus(
                        loginStartTime,
                        s,
                        getString(AnalyticsStrings.fa_login_status_finish),
                    )
                }
                AnalyticsTracker.getInstance().setUserPhone(
                    mLoginPasswordPresenter.model.countryCode,
                    mLoginPasswordPresenter.model.phoneNumber,
                )
                // Skipped entirely when the fragment is no longer attached to a context.
                context?.let { ctx ->
                    val tracker = AnalyticsTracker.getInstance()
                    val memberPreferences = PreferenceProvider.getInstance(ctx, PreferenceScope.BrivaNor)
                    // Move the member entries out of the legacy login preferences on first use
                    if (!PreferenceUtils.isMigrated(memberPreferences)) {
                        val legacyPreferences = LoginPreferences.getSharedPreferences(ctx)
                        val entries = ArrayList<PreferenceEntry>()
                        entries.add(PreferenceEntry("com.login.member.typedef", PreferenceType.String))
                        entries.add(PreferenceEntry("com.login.member.fullname", PreferenceType.String))
                        entries.add(PreferenceEntry("com.login.member.gender", PreferenceType.Long))
                        entries.add(PreferenceEntry("com.login.member.barcode", PreferenceType.String))
                        entries.add(PreferenceEntry("com.login.member.barcodetype", PreferenceType.String))
                        entries.add(PreferenceEntry("com.login.member.einvoicecarrier", PreferenceType.String))
                        entries.add(PreferenceEntry("com.login.member.first.name", PreferenceType.String))
                        entries.add(PreferenceEntry("com.login.member.last.name", PreferenceType.String))
                        entries.add(PreferenceEntry("com.login.member.email", PreferenceType.String))
                        entries.add(PreferenceEntry("com.login.member.birthday", PreferenceType.String))
                        entries.add(PreferenceEntry("com.login.member.cellphone", PreferenceType.String))
                        entries.add(PreferenceEntry("com.login.member.country.code", PreferenceType.String))
                        entries.add(PreferenceEntry("com.login.member.country.profile.id", PreferenceType.String))
                        PreferenceUtils.migrate(memberPreferences, legacyPreferences, entries)
                    }
                    // An empty or missing email becomes null. The phone number and country code
                    // below are mapped the same way before being handed to setUserInfo.
                    val memberEmail = memberPreferences.getString("com.login.member.email", "")?.ifEmpty { null }
                    tracker.setUserInfo(
                        ctx,
                        memberEmail,
                        mLoginPasswordPresenter.model.phoneNumber.ifEmpty { null },
                        mLoginPasswordPresenter.model.countryCode.ifEmpty { null },
                    )
                }
                loginSession.eventTracker?.setPhoneNumber(mLoginPasswordPresenter.model.phoneNumber)
                loginSession.eventTracker?.setCountryCode(mLoginPasswordPresenter.model.countryCode)
                // Called only after all tracking for this completion has been done.
                viewModel.resetLoginFinish()
            }
        }
        // Inflated with attachToRoot false, as onCreateView requires; the fragment manager
        // attaches the view itself.
        return inflater.inflate(LayoutResources.login_password_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val v = requireView()

        // Shows the number as country code plus phone number using the format string. The safe
        // call skips the assignment if the phone layout has no such TextView.
        v.findViewById<View>(IdResources.id_layout_phone)
            .findViewById<TextView>(IdResources.id_tv_phone_num)
            ?.text = String.format(
            getString(StringResources.login_phone_number_with_country_code_format),
            mLoginPasswordPresenter.model.countryCode,
            mLoginPasswordPresenter.model.phoneNumber,
        )

        val forgetPasswordText = v.findViewById<TextView>(IdResources.id_tv_forget_passwd)
        // passwordLayout is first assigned here. onResume, onPause and both animation methods
        // dereference it with !!, so they depend on this having run.
        passwordLayout = v.findViewById<CustomInputTextLayout>(IdResources.id_et_passwd).apply {
            setPasswordType()
            setListeners()
            setInputCallback(PasswordInputCallback())
            editText.addTextChangedListener(PasswordTextWatcher(this@LoginPasswordFragment))
        }
        // The layout starts with the submit button gone and the disable button shown in its place.
        submitButton = v.findViewById(IdResources.id_btn_input_passwd)
        ThemeManager.getInstance().applyButtonTheme(submitButton!!)
        forgetPasswordText.setOnClickListener(ForgotPasswordClickListener(this, 2))
        submitButton!!.setOnClickListener(SubmitClickListener(this, 2))
        submitButton!!.visibility = View.GONE
        val button = v.findViewById<Button>(IdResources.id_btn_disable)
        button.visibility = View.VISIBLE
        button.setTextColor(Color.parseColor("#ffffff"))
        disableButton = button
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the presenter's job so its pending work ends together with the fragment.
        mLoginPasswordPresenter.job.cancel(null)
        inputTimes = 0
        trackerHolder.lazyTracker.value.close()
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the fragment leaves the foreground.
        passwordLayout!!.hideKeyboard()
    }

    /**
     * The message dialog opens in onAnimationEnd, so it appears only after the error animation has
     * finished.
     */
    override fun showInputErrorAnimation(message: String) {
        passwordLayout!!.playErrorAnimation(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                DialogHelper.showSingleButtonDialog(
                    activityNonNull,
                    "",
                    message,
                    ShowMessageListener(),
                    null
                )
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Bring up the keyboard shortly after the screen resumes
        val layout = passwordLayout!!
        // Posting the keyboard runnable with a 100 ms delay on the layout's own handler lets the
        // resumed view settle before the keyboard opens.
        layout.keyboardHandler.postDelayed(layout.showKeyboardRunnable, 100L)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(PASSWORD_INPUT_TIMES, inputTimes)
    }

    /**
     * Progress is dismissed before leaving the screen. The extras carry the same country code,
     * profile id, phone number and site id this screen was using.
     */
    override fun navigateToForceResetPassword() {
        hideProgress()
        RouteLookup.route(RouteKeys.routingForceResetPasswordFragment).run {
            configureExtras(
                ForceResetPasswordExtras(
                    mLoginPasswordPresenter.model.countryCode,
                    mLoginPasswordPresenter.model.countryProfileId,
                    mLoginPasswordPresenter.model.phoneNumber,
                    siteId
                )
            )
            applyLoginRoute(this)
            navigate(activity, null)
        }
    }

    override fun navigateToResetPassword(
        phoneServiceNumber: String,
        allowPhoneServiceCall: Boolean,
        allowMultiAuth: Boolean,
    ) {
        // Builds a verification route of type ResetPassword from the presenter's model, passing
        // through the two allow flags. The empty string and false fill the builder's last two
        // parameters.
        RouteMetaBuilder.createVerifyRoute(
            mLoginPasswordPresenter.model.countryCode,
            mLoginPasswordPresenter.model.countryProfileId,
            mLoginPasswordPresenter.model.phoneNumber,
            RouteType.ResetPassword.value,
            allowPhoneServiceCall,
            allowMultiAuth,
            "",
            false
        ).run {
            applyLoginRoute(this)
            navigate(activity, null)
        }
    }

    override fun showPasswordHintAnimation() {
        passwordLayout!!.playErrorAnimation(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                DialogHelper.showSingleButtonDialog(
                    activityNonNull,
                    "",
                    activityNonNull.getString(StringResources.login_password_input_password_hint),
                    HintDismissListener(1),
                    null
                )
            }
        })
    }

    override fun showProgress() {
        trackerHelper.show()
    }

    override fun hideProgress() {
        trackerHelper.dismiss()
    }

    /**
     * An empty message falls back to the system-busy string. The second button gets empty text and
     * the second listener is null.
     */
    override fun showVerifyFailedDialog(message: String) {
        DialogHelper.showTwoButtonDialog(
            requireContext(),
            VerifyFailedListener(),
            null,
            requireContext().getString(StringResources.reset_password_verify_failed_popup_title),
            if (message.isEmpty()) requireContext().getString(StringRes2.alert_system_busy) else message,
            requireContext().getString(StringResources.reset_password_verify_failed_popup_i_know),
            ""
        )
    }

    /**
     * The pre-increment counts this failure before the check. Example: a counter restored as 4
     * becomes 5 here, which reaches DEFAULT_FLAG and shows the over-limit dialog; counts 1 to 4
     * show the error animation instead. The calls go through presenter.view, which is this
     * fragment as passed in onCreate.
     */
    override fun onPasswordError(message: String) {
        val times = ++inputTimes
        val view = mLoginPasswordPresenter.view
        view.hideProgress()
        if (times >= DEFAULT_FLAG) {
            view.showOverLimitDialog()
        } else {
            view.showInputErrorAnimation(message)
        }
    }

    /**
     * The over-limit text is formatted with the country code and phone number. ConfirmListener and
     * OverLimitRetryListener handle the dialog's two actions.
     */
    override fun showOverLimitDialog() {
        DialogHelper.showAlertDialog(
            activityNonNull,
            String.format(
                getString(StringResources.login_password_over_limits),
                mLoginPasswordPresenter.model.countryCode,
                mLoginPasswordPresenter.model.phoneNumber
            ),
            ConfirmListener(1),
            OverLimitRetryListener(this, 0)
        )
    }

    /**
     * Confirming goes to ForgetPasswordListener, which gets this fragment; cancelling goes to
     * ForgetPasswordCancelListener.
     */
    override fun showForgetPasswordDialog() {
        DialogHelper.showTwoButtonDialog(
            activityNonNull,
            ForgetPasswordListener(this, 0),
            ForgetPasswordCancelListener(),
            "",
            activityNonNull.getString(StringResources.login_password_forget_passwd_dialog_tip),
            activityNonNull.getString(StringResources.login_password_forget_passwd_yes),
            activityNonNull.getString(StringResources.login_password_forget_passwd_no)
        )
    }

    /**
     * The field list is serialized to JSON with Gson under "arg_field_list" for the popup to read.
     * Submitted fields are reported back through MultiAuthListener, which holds this fragment.
     */
    override fun showMultiAuthPopup(multiAuthFiledList: ArrayList<*>) {
        val listDialog = ResetPasswordMultiFactorAuthPopup()
        val bundle = Bundle()
        bundle.putString(
            "arg_field_list",
            JsonHelper.gson.toJson(multiAuthFiledList)
        )
        listDialog.arguments = bundle
        listDialog.setOnFieldsSubmitted(MultiAuthListener(this))
        listDialog.show(parentFragmentManager, "ResetPasswordMultiFactorAuthPopup")
    }
    /**
     * A single-button dialog with an empty title that shows the presenter's message as given.
     */
    override fun showMessageDialog(message: String) {
        DialogHelper.showSingleButtonDialog(
            activityNonNull,
            "",
            message,
            MessageDismissListener(0),
            null
        )
    }

    /**
     * Created with the fragment instance, so it is ready before onCreate uses its lazyTracker,
     * even though it is declared below.
     */
    private val trackerHolder: TrackerHolder = TrackerHolder()

    /**
     * Null until onActivityCreated runs.
     */
    private var passwordLayout: CustomInputTextLayout? = null

    private var submitButton: Button? = null

    private var disableButton: Button? = null

    /**
     * PASSWORD_INPUT_TIMES is the bundle key under which inputTimes is saved and restored.
     */
    companion object {
        const val PASSWORD_INPUT_TIMES = "INPUT_TIMES"

        // Wrong password attempts before the over-limit dialog replaces the error hint
        const val DEFAULT_FLAG = 5
    }
}
