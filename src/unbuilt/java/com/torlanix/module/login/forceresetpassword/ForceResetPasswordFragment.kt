/*
 * Shows a forced password reset form for a phone number, country and shop taken from the
 * navigation arguments. `onAttach` builds the presenter from those arguments. The activity-shared
 * `LoginViewModel` is asked for the password rules only once. `onViewCreated` binds the views and
 * observes the view model's LiveData against `viewLifecycleOwner`. Typing enables the login
 * button, whose click sends the arguments and typed password to `presenter.resetPassword`. The
 * presenter's disposables are cleared in `onStop` and its job cancelled in `onDetach`.
 */
package com.torlanix.module.login.forceresetpassword

import a2.IdRes2
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.nineyirouter.routeargs.argsgen.ForceResetPasswordFragmentArgs
import gd.SettingsAdapter
import jc.LineLoginProvider
import jc.LayoutResources
import jc.IdResources
import jc.LoginViewModel
import jd.LoginViewModelFactory
import k9.ColorRes
import l8.LoginApiProvider
import qh.NavArgsLazy
import sc.ForceResetPasswordInput
import sc.ForceResetPasswordPresenter
import sc.PasswdLengthRuleObserver
import sc.PasswdRulesObserver
import sc.ButtonStateObserver
import sc.ResultObserver
import uc.PasswordInput
import wn.ButtonTintHelper
import x4.ThemeManager

class ForceResetPasswordFragment : Fragment() {

    private lateinit var rootView: View

    private lateinit var presenter: ForceResetPasswordPresenter

    /**
     * Scoped to the activity, so rule values and results are shared with other fragments of that
     * activity and survive this fragment being recreated; the factory runs only when the activity
     * has no such view model yet.
     */
    private val viewModel: LoginViewModel by activityViewModels {
        val settingsAdapter = SettingsAdapter(requireContext().applicationContext)
        LoginViewModelFactory(LineLoginProvider(settingsAdapter), LoginApiProvider())
    }

    /**
     * Parsed lazily on first access; a fragment created without an arguments bundle throws here.
     */
    private val args: ForceResetPasswordFragmentArgs by NavArgsLazy(ForceResetPasswordFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    private lateinit var passwdLengthRule: TextView
    private lateinit var passwdRulesDescription: TextView
    private lateinit var passwordInputBox: CustomInputTextLayout
    private lateinit var loginButton: Button

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Built before any view exists, so the click listener set later in `onViewCreated` can
        // rely on it.
        presenter = args.run {
            ForceResetPasswordPresenter(
                this@ForceResetPasswordFragment,
                ForceResetPasswordInput(countryCode, countryProfileId, phoneNumber, shopId)
            )
        }
        // The input shares the presenter's disposables, so clearing them in `onStop` also drops
        // whatever it registered there.
        presenter.input = PasswordInput(context, args.shopId, presenter.disposables)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skips the request when the shared view model already holds a length rule, e.g. after
        // recreation or when coming back to this screen.
        if (viewModel.passwordLengthRule.value == null) {
            viewModel.getPasswordRules(args.shopId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // `rootView` is stored here because `updateLoginButtonState` reads its context for colors,
        // so that method must not run before this point.
        return inflater.inflate(
            LayoutResources.login_force_reset_password_fragment,
            container,
            false
        ).also { rootView = it }
    }

    override fun onDetach() {
        super.onDetach()
        // Ties the presenter's job to attachment, so its work stops once the fragment leaves the
        // activity.
        presenter.job.cancel(null)
    }

    override fun onPause() {
        super.onPause()
        passwordInputBox.hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // Bring the keyboard back shortly after the fragment resumes
        passwordInputBox.inputField.postDelayed(passwordInputBox.showKeyboardRunnable, 100L)
    }

    override fun onStop() {
        super.onStop()
        presenter.disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        passwdLengthRule = view.findViewById(IdRes2.passwd_length_rule)
        viewModel.passwordLengthRule.observe(viewLifecycleOwner, Observer(PasswdLengthRuleObserver(this@ForceResetPasswordFragment)))

        passwdRulesDescription = view.findViewById(IdRes2.passwd_rules_description)
        viewModel.passwordRulesDescription.observe(viewLifecycleOwner, Observer(PasswdRulesObserver(this@ForceResetPasswordFragment)))

        passwordInputBox = (view.findViewById(IdResources.passwordInputBox) as CustomInputTextLayout).apply {
            setPasswordInputType()
            showPasswordToggle()
            // `textWatcher` is declared below but initialized at construction, so it is already
            // non-null here.
            setTextChangedListener(textWatcher)
            setErrorMessage(null)
        }
        loginButton = view.findViewById(IdResources.loginButton)
        ThemeManager.getInstance().applyButtonTheme(loginButton)
        // The field starts empty, so the button starts disabled and grey even though the theme was
        // just applied.
        updateLoginButtonState(false)
        loginButton.setOnClickListener {
            // A button state that is still unset counts as false.
            presenter.resetPassword(
                viewModel.buttonState.value ?: false,
                args.phoneNumber,
                args.countryCode.toString(),
                args.countryProfileId.toString(),
                args.shopId,
                passwordInputBox.text
            )
        }

        viewModel.buttonState.observe(viewLifecycleOwner, Observer(ButtonStateObserver(this@ForceResetPasswordFragment)))
        viewModel.result.observe(viewLifecycleOwner, Observer(ResultObserver(this@ForceResetPasswordFragment)))
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Any non-empty text enables the button, so typing one character enables it and
            // deleting it disables it again.
            updateLoginButtonState(s.isNotEmpty())
        }

        override fun afterTextChanged(editable: Editable?) {}
    }

    fun updateLoginButtonState(enable: Boolean) {
        if (enable) {
            ThemeManager.getInstance().applyButtonTheme(loginButton)
            loginButton.isEnabled = true
        } else {
            // The same grey color is passed for both color arguments.
            ButtonTintHelper.setButtonColors(
                ContextCompat.getColor(rootView.context, ColorRes.cms_color_black_865),
                loginButton,
                ContextCompat.getColor(rootView.context, ColorRes.cms_color_black_865)
            )
            loginButton.isEnabled = false
        }
    }
}
