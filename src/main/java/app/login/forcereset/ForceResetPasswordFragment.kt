/*
 * Lets the user set a new password for a known phone account and sends it to the reset endpoint.
 * onAttach reads the arguments written by newInstance into a ForceResetInput and a
 * ForceResetPresenter. The click handler later takes the request data and the disposable holder
 * from that presenter. The response goes to ReturnCodeHandler, and HideLoadingAction hides the
 * spinner when the stream ends. The fragment is registered on the event bus only between onStart
 * and onStop, and onStop also clears the held subscriptions.
 */
package app.login.forcereset

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.torlanix.R
import login.contract.ProgressView
import login.dialogs.AfterLoginHelper
import app.login.fragment.LoginRegisterFragment
import app.login.state.LoadingIndicator
import app.login.state.LoginEventManager
import app.login.state.LoginMainManager
import app.login.validation.PasswordValidator
import app.theme.ThemeColorManager
import app.theme.hideKeyboard
import app.theme.setBackgroundTint
import app.theme.showLoginConfirmDialog
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.module.login.models.ContentDirectToEvent
import com.torlanix.retrofit.TorlaNixApiClient
import util.StringUtils.createDefaultSubscriber

class ForceResetPasswordFragment : Fragment(), ProgressView {

    private lateinit var rootView: View
    private lateinit var passwordInputBox: CustomInputTextLayout
    private lateinit var loginButton: Button
    /**
     * Created in onAttach, which the Fragment lifecycle runs before onCreateView, so the click
     * handler can rely on it being set.
     */
    private lateinit var presenter: ForceResetPresenter

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Six characters only enables the button: "abc12" (length 5) keeps it disabled and
            // "abc123" (length 6) enables it, but PasswordValidator still decides on click whether
            // a request is sent.
            val buttonEnabled = s.length >= 6
            setLoginButtonEnabled(buttonEnabled)
        }
    }

    override fun showProgress() {
        LoadingIndicator.getInstance().showProgress()
    }

    /**
     * Needs rootView and loginButton, so it must not run before onCreateView has assigned them.
     */
    private fun setLoginButtonEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            ThemeColorManager.getInstance().applyPrimaryButton(loginButton)
            loginButton.isEnabled = true
        } else {
            val buttonColor = ContextCompat.getColor(rootView.context, R.color.cms_color_black_865)
            setBackgroundTint(loginButton,
                    buttonColor,
                    ContextCompat.getColor(rootView.context, R.color.cms_color_black_865)
            )
            loginButton.isEnabled = false
        }
    }

    /**
     * Hides the spinner first, then waits for the shake animation to end before the dialog
     * appears.
     */
    fun showErrorMessage(message: String) {
        hideProgress()
        passwordInputBox.shake(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                showLoginConfirmDialog(requireContext(), "", message, DismissDialogListener, null)
            }
        })
    }

    override fun hideProgress() {
        LoadingIndicator.getInstance().hideProgress()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the arguments bundle or a key is missing, the value falls back to 0 or an empty
        // string instead of failing.
        val shopId = arguments?.getInt(ARG_SHOP_ID) ?: 0
        val countryCode = arguments?.getString(ARG_COUNTRY_CODE) ?: ""
        val countryProfileId = arguments?.getInt(ARG_COUNTRY_PROFILE_ID) ?: 0
        val cellPhone = arguments?.getString(ARG_CELLPHONE) ?: ""
        presenter =
                ForceResetPresenter(this, ForceResetInput(countryCode, countryProfileId, cellPhone, shopId)).apply {
                    // The after-login helper gets this fragment and the same disposable holder
                    // that the reset request subscription is added to.
                    input = AfterLoginHelper(context, shopId, this@ForceResetPasswordFragment, disposables)
                }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.login_force_reset_password_fragment, container, false)
        passwordInputBox = rootView.findViewById(R.id.passwordInputBox)
        passwordInputBox.setPasswordInputType()
        passwordInputBox.maskPassword()
        passwordInputBox.setTextChangedListener(textWatcher)
        passwordInputBox.showEyeButton()
        loginButton = rootView.findViewById(R.id.loginButton)
        ThemeColorManager.getInstance().applyPrimaryButton(loginButton)
        // Starts disabled because the field is empty; the text watcher enables it once six
        // characters are typed.
        setLoginButtonEnabled(false)
        loginButton.setOnClickListener {
            val context = it.context
            hideKeyboard(context, loginButton)
            val password = passwordInputBox.text
            // A failed check takes the same shake-then-dialog path and sends no request.
            if (!PasswordValidator.isValid(password)) {
                val view = presenter.view
                view.showErrorMessage(view.resources.getString(R.string.login_setting_passwd_error))
            } else {
                // The spinner shown here is hidden by HideLoadingAction when the stream finishes.
                presenter.view.showProgress()
                val repo = presenter.repo
                // the last argument is the app's version name
                val flowable = TorlaNixApiClient.finishTorlaNixMemberResetPassword(
                        repo.countryCode,
                        repo.countryProfileId,
                        repo.cellPhone,
                        repo.shopId,
                        password,
                        "AndroidApp",
                        "Mobile",
                        "2.54.0"
                )
                // RxJava runs the doFinally action on completion, on error or on disposal, so the
                // spinner is hidden in each case. The subscription is kept in the presenter's
                // holder so that onStop can clear it.
                presenter.disposables.disposables.add(
                        flowable.doFinally(HideLoadingAction(presenter))
                                .subscribeWith(createDefaultSubscriber(ReturnCodeHandler(presenter)))
                )
            }
        }
        return rootView
    }

    /**
     * Event bus callback, delivered only while registered between onStart and onStop. It stores
     * the phone and country code, and reports login completion only when the event manager has a
     * host.
     */
    fun onEventMainThread(event: ContentDirectToEvent) {
        LoginMainManager.getInstance().saveCellPhone(presenter.cellPhone)
        LoginMainManager.getInstance().saveCountryCode(presenter.countryCode)
        if (LoginEventManager.getInstance().host != null) {
            LoginEventManager.getInstance().onLoginComplete(this)
        }
    }

    /**
     * Called by ResetDialogClickListener after it has dismissed the dialog.
     */
    fun navigateToLogin() {
        LoginEventManager.getInstance().replaceContentFragment(LoginRegisterFragment.newInstance(), null)
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden when leaving and is shown again, with a delay, in onResume.
        passwordInputBox.hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        passwordInputBox.showKeyboardDelayed()
    }

    override fun onStart() {
        super.onStart()
        LoginMainManager.getInstance().registerEventBus(this)
    }

    override fun onStop() {
        super.onStop()
        // Clearing here pairs with the add in the click handler, so subscriptions started while
        // the fragment is visible are released when it stops.
        presenter.disposables.disposables.clear()
        LoginMainManager.getInstance().unregisterEventBus(this)
    }

    companion object {

        /**
         * Bundle keys written by newInstance and read back in onAttach; both sides must use the
         * same constant.
         */
        private const val ARG_COUNTRY_CODE = "ARG_COUNTRY_CODE"
        private const val ARG_COUNTRY_PROFILE_ID = "ARG_COUNTRY_PROFILE_ID"
        private const val ARG_CELLPHONE = "ARG_CELLPHONE"
        private const val ARG_SHOP_ID = "ARG_SHOP_ID"

        /**
         * Use this instead of the constructor so that the four values are kept in the arguments
         * bundle, which survives fragment re-creation.
         */
        fun newInstance(
            countryCode: String,
            countryProfileId: Int,
            cellPhone: String,
            shopId: Int
        ): ForceResetPasswordFragment {
            return ForceResetPasswordFragment().also { fragment ->
                fragment.arguments = Bundle().apply {
                    putString(ARG_COUNTRY_CODE, countryCode)
                    putInt(ARG_COUNTRY_PROFILE_ID, countryProfileId)
                    putString(ARG_CELLPHONE, cellPhone)
                    putInt(ARG_SHOP_ID, shopId)
                }
            }
        }
    }
}
