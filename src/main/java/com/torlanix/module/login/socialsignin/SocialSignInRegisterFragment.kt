/*
 * Runs the phone-number step of social sign-in: the user picks a country and enters a number, and
 * both the next button and the input's listener send the country code, number and country short
 * name to SocialSignInViewModel.checkMobile. The fragment then watches the view model's LiveData
 * and turns each value into a dialog, a trackerHelper start or stop, or a route. A
 * SocialSignInResult opens the mobile-register route, built from the current input, and
 * navigateToLoginMain opens the login route. The view model is built from the activity-scoped
 * LoginViewModel's token, the shop id and the nav-arg verify type.
 */
package com.torlanix.module.login.socialsignin

import com.torlanix.R
import e.a.a.b.loginbutton.impl.NextStepButtonStyle as DefaultLoginAppMode
import e.a.a.b.loginbutton.impl.FacebookPhoneCheckButtonStyle as FbLoginAppMode
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.login.country.CountryProfileRepository
import cd.PhoneNumberInputModel
import cd.PhoneNumberInputMvpView
import app.login.fragment.LoginBaseFragment as AbstractLoginFragment
import com.torlanix.module.login.ui.LoginAppButton
import com.torlanix.nineyirouter.RouteLookup
import com.torlanix.nineyirouter.routeargs.argsgen.SocialSignInRegisterFragmentArgs
import gd.LineLoginApi
import hd.SocialSignInFactoryParams
import hd.SocialSignInResult
import hd.SocialSignInViewModelFactory
import cd.getCountryShortName
import cd.getPhoneNumber
import cd.pause
import cd.resume
import cd.setListener
import id.DialogUtils
import jc.LineLoginProvider
import jc.LoginViewModel
import jd.LoginViewModelFactory
import l8.LoginApiProvider
import app.login.verifytype.VerifyType
import o2.ShopConfig
import androidx.navigation.NavArgsLazy
import rh.RouteMetaBuilder

internal class SocialSignInRegisterFragment : AbstractLoginFragment() {
    /**
     * Scoped to the activity, so fragments of the same activity share this instance. Its factory
     * is built from the application context.
     */
    private val loginViewModel: LoginViewModel by activityViewModels {
        requireContext().applicationContext.let { context ->
            LoginViewModelFactory(
                LineLoginProvider(
                    LineLoginApi(context)
                ),
                LoginApiProvider()
            )
        }
    }

    /**
     * Built lazily on first access in onCreateView. That access reads loginViewModel and navArgs,
     * so the fragment's arguments must be set by then.
     */
    private val socialSignInViewModel: SocialSignInViewModel by viewModels {
        SocialSignInViewModelFactory(
            SocialSignInFactoryParams(
                token = loginViewModel.getLoginToken(),
                shopId = ShopConfig.getShopId(),
                mode = VerifyType.from(navArgs.verifyType).takeUnless { it == VerifyType.Unknown }
                    ?: VerifyType.Register
            )
        )
    }
    /**
     * Throws IllegalStateException on first read if the fragment has no arguments.
     */
    private val navArgs: SocialSignInRegisterFragmentArgs by NavArgsLazy(SocialSignInRegisterFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * Stays 0 until onAttach and is passed to CountryProfileRepository in onCreateView, so the
     * country list depends on onAttach running first.
     */
    @JvmField
    var shopId: Int = 0
    private lateinit var mPhoneNumberInput: View
    private lateinit var mPhoneNumberInputPresenter: PhoneNumberInputModel
    private lateinit var mPhoneNumberInputMvpView: PhoneNumberInputMvpView

    override fun onAttach(context: Context) {
        // The country list is the shop's (as on the Facebook phone screen).
        shopId = ShopConfig.getShopId()
        // activityNonNull is set only for a FragmentActivity host. Every dialog and navigation
        // below uses it.
        if (context is FragmentActivity) {
            activityNonNull = context
        }
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // These observers are registered before the input views exist. This works because LiveData
        // delivers values to viewLifecycleOwner only once it is started, which is after
        // onCreateView has assigned mPhoneNumberInputMvpView. A null loading value changes
        // nothing.
        socialSignInViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading != null) {
                if (isLoading) {
                    trackerHelper.start()
                } else {
                    trackerHelper.stop()
                }
            }
        }

        socialSignInViewModel.phoneNumber.observe(viewLifecycleOwner) { phone ->
            if (phone != null) {
                mPhoneNumberInputMvpView.setCellPhone(phone)
            }
        }

        socialSignInViewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                showSimpleDialog("", message)
            }
        }

        // Only NextTip and ErrorMessage are handled here. NextTip asks for confirmation:
        // confirming calls navigateToNext, and cancelling stops trackerHelper.
        socialSignInViewModel.state.observe(viewLifecycleOwner) {
            when (it) {
                is SocialSignInViewModel.SocialSignInState.NextTip -> {
                    val dialogMsg = getString(R.string.login_fb_next_tip)
                    showConfirmCancelDialog(dialogMsg, { navigateToNext() }, { trackerHelper.stop() })
                }
                is SocialSignInViewModel.SocialSignInState.ErrorMessage -> showErrorMessage(it)
            }
        }

        socialSignInViewModel.navigateToLoginMain.observe(viewLifecycleOwner) {
            // Comparing with true skips both null and false.
            if (it == true) {
                val meta = RouteLookup.find(RouteMetaBuilder.LOGIN)
                meta.navigate(activityNonNull, null)
            }
        }

        socialSignInViewModel.socialSignInResult.observe(viewLifecycleOwner) {
            if (it != null) {
                goDecisionFragment(it)
            }
        }

        socialSignInViewModel.isLineAlreadyLinked.observe(viewLifecycleOwner) {
            if (it == true) {
                showSimpleDialog(
                    title = getString(R.string.line_login_already_link_dialog_title),
                    msg = getString(R.string.line_login_already_link_dialog_message)
                )
            }
        }

        val view = inflater.inflate(R.layout.login_fb_phonecheck_fragment, container, false)
        mPhoneNumberInput = view.findViewById(R.id.id_fb_login_phone_number_input)
        // The presenter is given the view model's disposables, so its subscriptions go into the
        // same container that onPause clears.
        mPhoneNumberInputPresenter = PhoneNumberInputModel(
            socialSignInViewModel.disposables,
            CountryProfileRepository(shopId)
        )
        mPhoneNumberInputMvpView = PhoneNumberInputMvpView(
            presenter = mPhoneNumberInputPresenter,
            view = mPhoneNumberInput
        )
        mPhoneNumberInputPresenter.attachView(mPhoneNumberInputMvpView)
        // Both this listener and the next button run the same check.
        mPhoneNumberInputPresenter.setListener {
            checkPhoneNumberValid()
        }
        view.findViewById<LoginAppButton>(R.id.id_btn_next).apply {
            // The button style depends on loginViewModel.isFbLogin: the Facebook phone-check style
            // when it is true, otherwise the next-step style.
            if (loginViewModel.isFbLogin()) {
                setLoginAppMode(FbLoginAppMode(activityNonNull))
            } else {
                setLoginAppMode(DefaultLoginAppMode(activityNonNull))
            }
            setOnClickListener {
                checkPhoneNumberValid()
            }
        }
        return view
    }

    override fun onPause() {
        super.onPause()
        // Clearing on pause drops the work that was started while the screen was visible. Resuming
        // restarts only the input view.
        socialSignInViewModel.disposables.disposables.clear()
        mPhoneNumberInputMvpView.pause()
    }

    override fun onResume() {
        super.onResume()
        mPhoneNumberInputMvpView.resume()
    }

    /**
     * Reads the presenter's values at call time, so each check uses whatever the input holds at
     * that moment.
     */
    private fun checkPhoneNumberValid() {
        socialSignInViewModel.checkMobile(
            mPhoneNumberInputPresenter.getCountryCode(),
            mPhoneNumberInputPresenter.getPhoneNumber(),
            mPhoneNumberInputPresenter.getCountryShortName()
        )
    }

    private fun showErrorMessage(error: SocialSignInViewModel.SocialSignInState.ErrorMessage) {
        showSimpleDialog(
            title = "",
            msg = error.message.ifEmpty {
                getString(R.string.login_main_cellphone_format_error_tip)
            }
        )
    }

    private fun navigateToNext() {
        socialSignInViewModel.confirmToNext()
        trackerHelper.start()
    }

    private fun showConfirmCancelDialog(msg: String, positive: () -> Unit, negative: () -> Unit) {
        DialogUtils.showConfirmDialog(
            activityNonNull, msg,
            { _, _ -> positive() },
            { _, _ -> negative() }
        )
    }

    private fun showSimpleDialog(title: String, msg: String) {
        // The dialog has an empty title and a button that does nothing.
        DialogUtils.showAlertDialog(activityNonNull, title, msg, { _, _ -> }, null)
    }

    /**
     * The phone number, country code and short name are read again from the input rather than
     * taken from the result. The result supplies only needsPassword and isLinked.
     */
    private fun goDecisionFragment(result: SocialSignInResult) {
        val type = VerifyType.from(navArgs.verifyType)
        val loginType = type.takeUnless { it == VerifyType.Unknown } ?: VerifyType.Register
        val hasPassword = result.needsPassword
        val hasAttachedFb = result.isLinked

        val meta = RouteMetaBuilder.toMobileRegister(
            mPhoneNumberInputPresenter.getPhoneNumber(),
            mPhoneNumberInputPresenter.getCountryCode(),
            mPhoneNumberInputPresenter.getCountryShortName(),
            loginType.value,
            false,
            hasPassword,
            "",
            hasAttachedFb
        )
        meta.navigate(activityNonNull, null)
    }

    companion object{
        const val DEFAULT_VALUE = 0
    }
}
