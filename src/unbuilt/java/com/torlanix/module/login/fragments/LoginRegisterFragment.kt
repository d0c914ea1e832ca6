/*
 * Shows the password step of login registration and implements LoginRegisterView, so
 * LoginRegisterPresenter can drive progress, button text, opt-in options and error dialogs.
 * Version data is read at attach and the presenter is built in onCreate. onViewCreated binds the
 * views, attaches observers to an activity-scoped LoginViewModel, and then asks the presenter to
 * check registration settings with the navigation arguments. Password rules, register results and
 * error messages all reach the screen through view model LiveData. The presenter's job is
 * cancelled in onDestroy.
 */
package com.torlanix.module.login.fragments

import analytics.TrackingIdGenerator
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
import androidx.fragment.app.createViewModelLazy
import api.LoginApiProvider
import appinfo.AppInfo
import appinfo.AppVersion
import argslazy.ArgsLazy
import baseres.IdRes2
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.nineyirouter.routeargs.argsgen.LoginRegisterFragmentArgs
import com.torlanix.views.OptionsCheckGroup
import contract.LoginRegisterView
import datasource.LoginDataSource
import dialog.DialogHelper
import dialoglisteners.DialogClickListener
import kotlin.jvm.JvmField
import loginlisteners.CouponErrorHandler
import loginlisteners.CouponLoadRequest
import loginlisteners.CouponSelectorRequest
import loginlisteners.NetworkErrorHandler
import loginlisteners.PasswordLengthRuleObserver
import loginlisteners.PasswordRulesObserver
import loginlisteners.PasswordTextWatcher
import loginlisteners.RegisterFailureHandler
import loginlisteners.RegisterFinishClickListener
import loginmodule.IdResources
import loginmodule.LayoutResources
import loginmodule.LoginRepository
import loginmodule.LoginViewModel
import loginmodule.StringResources
import presenter.LoginRegisterPresenter
import registration.RegistrationSettingHolder
import theme.ThemeManager
import viewmodel.LoginViewModelFactory

class LoginRegisterFragment :
    AbstractLoginFragment(),
    LoginRegisterView {

    /**
     * The arguments are parsed on first access of fragmentArgs, which happens in onViewCreated;
     * null arguments throw IllegalStateException at that point, not at construction.
     */
    val argsLazy = ArgsLazy(LoginRegisterFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * The view model lives in the activity's viewModelStore, so it is shared with other fragments
     * of that activity and outlives this fragment. The factory builds the data source on the
     * application context rather than the activity.
     */
    val viewModelLazy = createViewModelLazy(
        LoginViewModel::class,
        storeProducer = { requireActivity().viewModelStore },
    ) {
        LoginViewModelFactory(
            LoginRepository(LoginDataSource(requireContext().applicationContext)),
            LoginApiProvider(),
        )
    }

    lateinit var passwordLengthRule: TextView
    lateinit var passwordRulesDescription: TextView

    lateinit var mLoginRegisterPresenter: LoginRegisterPresenter

    @JvmField
    var versionCode: Int = 0
    lateinit var mVersionName: String
    /**
     * Stays null until showOptInSplit runs.
     */
    var optionsCheckGroup: OptionsCheckGroup? = null

    lateinit var mBtnFinishRegister: Button
    lateinit var mBtnDisable: Button
    lateinit var mEtInputPassword: CustomInputTextLayout

    /**
     * Generated once per fragment instance, at construction.
     */
    val _trackingId = TrackingIdGenerator.generate()

    val fragmentArgs: LoginRegisterFragmentArgs
        get() = argsLazy.value

    val loginViewModel: LoginViewModel
        get() = viewModelLazy.value

    /**
     * Version data is stored before super.onAttach. The AndroidX superclass then calls the base
     * onAttach(Activity), which sets mActivity. The cast throws if getVersion returns anything
     * other than an AppVersion.
     */
    override fun onAttach(context: Context) {
        val versionInfo = AppInfo.getVersion() as AppVersion
        this.versionCode = versionInfo.code
        this.mVersionName = versionInfo.name
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs mActivity and the version values from onAttach, which always runs before onCreate.
        mLoginRegisterPresenter = LoginRegisterPresenter(
            mActivity,
            versionCode,
            mVersionName,
            this,
            mCompositeDisposableHelper,
        )

        // Because the view model is activity-scoped, a value left by an earlier fetch prevents a
        // second request when the fragment is recreated.
        if (loginViewModel.passwordLengthRule.value == null) {
            loginViewModel.fetchPasswordRules(
                loginPasswordFlow = true,
                appVersionCode = versionCode,
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(
            LayoutResources.login_setting_password_fragment,
            container,
            false,
        )
        return v
    }

    override fun onDestroy() {
        super.onDestroy()
        mLoginRegisterPresenter.job.cancel(null)
    }

    override fun onPause() {
        super.onPause()
        // mEtInputPassword is set in onViewCreated, which precedes onPause and onResume, so the
        // lateinit is ready here.
        mEtInputPassword.hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // Showing the keyboard is posted with a 100 ms delay rather than run directly in onResume.
        mEtInputPassword.keyboardHandler.postDelayed(mEtInputPassword.showKeyboardRunnable, 100L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        passwordLengthRule = view.findViewById(IdRes2.passwd_length_rule)
        // Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed
        // and added once again when it is recreated.
        loginViewModel.passwordLengthRule.observe(viewLifecycleOwner, PasswordLengthRuleObserver(this))

        passwordRulesDescription = view.findViewById(IdRes2.passwd_rules_description)
        loginViewModel.passwordRules.observe(viewLifecycleOwner, PasswordRulesObserver(this))

        mBtnFinishRegister = view.findViewById(IdResources.id_btn_finish)
        ThemeManager.getInstance().applyButtonTheme(mBtnFinishRegister)
        mEtInputPassword = view.findViewById(IdResources.id_et_passwd)
        mEtInputPassword.setPasswordInputType()
        mEtInputPassword.showPasswordToggle()
        mEtInputPassword.setInputFilter(androidx.compose.ui.graphics.colorspace.a_2())
        mEtInputPassword.setTextChangedListener(PasswordTextWatcher(this))
        mBtnFinishRegister.setOnClickListener(RegisterFinishClickListener(this))
        // The finish button starts hidden and the disable button starts shown;
        // setNextStepButtonText gives both the same label.
        mBtnFinishRegister.visibility = View.GONE

        mBtnDisable = view.findViewById(IdResources.id_btn_disable)
        mBtnDisable.visibility = View.VISIBLE
        mBtnDisable.setTextColor(Color.parseColor("#ffffff"))

        // The open-flow description is shown only when isOpenFlow is set; otherwise it keeps the
        // layout's own visibility.
        if (fragmentArgs.isOpenFlow) {
            view.findViewById<TextView>(IdResources.open_flow_description).visibility = View.VISIBLE
        }

        loginViewModel.registerResult.observe(this.viewLifecycleOwner, CouponSelectorRequest(this))
        loginViewModel.errorMessage.observe(this.viewLifecycleOwner, CouponErrorHandler(this))

        // Called last, after every view field and observer is in place, because presenter
        // callbacks such as showOptInSplit use requireView and those fields.
        mLoginRegisterPresenter.checkRegistrationSetting(fragmentArgs.fromResetFlow, fragmentArgs.isOpenFlow)
    }

    override fun showProgress() {
        getTrackerHelper().showLoading()
    }

    override fun hideProgress() {
        getTrackerHelper().hideLoading()
    }

    override fun setNextStepButtonText() {
        mBtnDisable.setText(StringResources.login_checksum_nextstep)
        mBtnFinishRegister.setText(StringResources.login_checksum_nextstep)
    }

    override fun showOptInSplit(isDefaultSelected: Boolean) {
        val optionsCheckGroup = requireView().findViewById<OptionsCheckGroup>(IdResources.options_check_group)
        optionsCheckGroup.visibility = View.VISIBLE

        // Falls back to false when the setting, its entity or the flag is null.
        val isEnableSplit =
            RegistrationSettingHolder.setting?.registrationSettingEntity?.isEnableOptInSplit ?: false

        optionsCheckGroup.setMode(OptionsCheckGroup.CheckMode.Notify, isEnableSplit)
        optionsCheckGroup.setAllAgree(isDefaultSelected)

        // Kept in the nullable field for later use, replacing the earlier null.
        this.optionsCheckGroup = optionsCheckGroup
    }

    override fun showPasswordError(errorMessage: String) {
        hideProgress()
        // Progress is hidden first, and the alert appears only after the error animation ends.
        mEtInputPassword.showErrorAnimation(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                DialogHelper.showAlert(
                    mActivity,
                    "",
                    errorMessage,
                    CouponLoadRequest(),
                    null,
                )
            }
        })
    }

    override fun showServerError(errorMessage: String) {
        hideProgress()
        // Like the other error callbacks, this hides progress and then shows an alert with an
        // empty title; each callback passes its own click listener.
        DialogHelper.showAlert(
            this.mActivity,
            "",
            errorMessage,
            DialogClickListener(this, 2),
            null,
        )
    }

    override fun showNetworkError(networkError: String) {
        hideProgress()
        DialogHelper.showAlert(
            mActivity,
            "",
            networkError,
            NetworkErrorHandler(),
            null,
        )
    }

    override fun showRegisterFailure(registerFailure: String) {
        hideProgress()
        DialogHelper.showAlert(
            mActivity,
            "",
            registerFailure,
            RegisterFailureHandler(this),
            null,
        )
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
