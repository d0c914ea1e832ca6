/*
 * Drives phone verification in the login flow. getLoginType() picks Normal, Facebook or ThirdParty
 * from LoginFlowManager, submitVerify() sends the matching confirm request, and
 * VerifyResultConsumer maps the returned code to a LoginView action. Every request shows progress
 * first and hides it through OnFinallyAction, and each subscription goes into the shared
 * DisposableHolder. The repo VerifyRequest supplies the country code, dial code, phone, verify id
 * and tokens.
 */
package app.login2

import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.retrofit.TorlaNixApiClient
import app.login.verifytype.LoginType
import app.login.action.LoginAction
import login.dialogs.AfterLoginHelper
import app.login.state.LoginMainManager
import app.login.state.LoginFlowManager
import app.rx.DisposableHolder
import app.cms.config.AppConfig
import app.cms.config.RegionType
import io.reactivex.functions.Action
import util.StringUtils

class VerifyPresenter(
        @JvmField val view: LoginView,
        @JvmField val compositeDisposables: DisposableHolder,
        @JvmField val repo: VerifyRequest,
        @JvmField var afterLoginHelper: AfterLoginHelper,
        val loginMainManager: LoginMainManager
) {

    /**
     * Set to true by DialClickListener before it opens the dialer.
     */
    var dialed = false
    /**
     * These vals capture repo values once at construction, while submitVerify reads repo directly
     * on each call.
     */
    val countryCode = repo.countryCode
    val memberId = repo.dialCode
    val phoneNumber = repo.cellPhone

    fun getLoginType(): LoginType {
        // Conditions are checked in order: Facebook wins over a Torlanix login type, and
        // ThirdParty is checked only after both.
        return when {
            LoginFlowManager.getInstance().isFacebookLogin() -> LoginType.Facebook
            LoginFlowManager.getInstance().loginType == app.cms.config.LoginType.Torlanix -> LoginType.Normal
            LoginFlowManager.getInstance().isThirdPartyLogin() -> LoginType.ThirdParty
            else -> {
                // With no recognised flow, the view is sent back to the login form as a side
                // effect. Normal is still returned, so callers always get a type.
                view.showLoginForm()
                LoginType.Normal
            }
        }
    }

    /**
     * A null code is ignored, and codes not listed below do nothing.
     */
    fun handleReturnCode(loginReturnCode: LoginReturnCode?, closeLogin: Boolean){
        if (loginReturnCode == null) {
            return
        }
        when (loginReturnCode.ReturnCode) {
            "API3051" -> {

            }
            "API3052" -> {
                // With closeLogin, API3052 switches to third-party login without showing the
                // message; without it, only the error is shown.
                if (closeLogin) {
                    view.navigateToThirdParty()
                    view.showThirdPartyLogin()
                } else {
                    view.showError(loginReturnCode.Message)
                }
            }
            "API3053" -> {
                if (closeLogin) {
                    view.showThirdPartyLogin()
                    view.resetForm()
                }
                // The prompt is shown whether or not closeLogin is set.
                view.showPrompt(loginReturnCode.Message)
            }
            "API3059" -> {
                if (closeLogin) {
                    view.showThirdPartyLogin()
                    view.resetForm()
                }
                view.showHint(loginReturnCode.Message)
            }
        }
    }

    /**
     * In Tw or Px regions, a phone counts as overseas unless the repo country code equals 886,
     * compared case-insensitively; in every other region it is always overseas. For example,
     * region Tw with '852' gives true and with '886' gives false.
     */
    fun isOverseasPhone(): Boolean {
        if (RegionType.from(AppConfig.instance.getRegionCode()) == RegionType.Tw
                || RegionType.from(AppConfig.instance.getRegionCode()) == RegionType.Px) {
            return !"886".equals(repo.countryCode, true)
        } else {
            return true
        }
    }

    /**
     * Runs from doFinally, so progress is hidden after success, error or disposal of the request.
     */
    class OnFinallyAction(private val presenter: VerifyPresenter): Action {
        override fun run() {
            presenter.view.hideProgress()
        }
    }

    /** Handles the verify result with the return codes of the login type the request was sent for. */
    class VerifyResultConsumer(
            private val presenter: VerifyPresenter,
            private val loginType: LoginType
    ): (LoginReturnCode) -> Unit {
        override fun invoke(loginReturnCode: LoginReturnCode) {
            with(presenter){
                // Each type checks only its own codes: API307x for Normal, API313x for Facebook
                // and API323x for ThirdParty. Any other code does nothing.
                when (loginType) {
                    LoginType.Normal -> {
                        when (loginReturnCode.ReturnCode) {
                            "API3071" -> {
                                view.showPhoneLogin()
                            }
                            "API3072" -> {
                                view.showWarning(loginReturnCode.Message)
                            }
                            "API3073" -> {
                                view.showPrompt(loginReturnCode.Message)
                            }
                            "API3074" -> {
                                view.showPrompt(loginReturnCode.Message)
                            }
                            "API3079" -> {
                                view.showHint(loginReturnCode.Message)
                            }
                        }
                    }
                    LoginType.Facebook -> {
                        when (loginReturnCode.ReturnCode) {
                            "API3131" -> {
                                // API3131 switches the view to the Facebook registration mode
                                // instead of showing a message.
                                view.navigateToLoginMode(LoginAction.FacebookRegist)
                            }
                            "API3132" -> {
                                view.showWarning(loginReturnCode.Message)
                            }
                            "API3133" -> {
                                view.showLoginForm()
                            }
                            "API3134" -> {
                                view.showDialogMessage(loginReturnCode.Message)
                            }
                            "API3139" -> {
                                view.showHint(loginReturnCode.Message)
                            }
                        }
                    }
                    LoginType.ThirdParty -> {
                        when (loginReturnCode.ReturnCode) {
                            "API3231" -> {
                                view.navigateToLoginMode(LoginAction.ThirdParty)
                            }
                            "API3232" -> {
                                view.showWarning(loginReturnCode.Message)
                            }
                            "API3233" -> {
                                view.showLoginForm()
                            }
                            "API3234" -> {
                                view.showDialogMessage(loginReturnCode.Message)
                            }
                            "API3239" -> {
                                view.showHint(loginReturnCode.Message)
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Progress is shown before getLoginType(), which may also show the login form. Every branch
     * hides the progress through OnFinallyAction.
     */
    fun submitVerify() {
        view.showProgress()
        when (getLoginType()) {
            LoginType.Normal -> {
                // Only the Normal confirm sends the verify type's value.
                val disposable = TorlaNixApiClient.instance.loginApiService.confirmTorlaNixMemberPhoneDialVerify(
                        repo.countryCode, repo.dialCode, repo.cellPhone, repo.verifyId, repo.verifyType.value
                ).doFinally(OnFinallyAction(this))
                        .subscribeWith(StringUtils.createDefaultSubscriber(VerifyResultConsumer(this, LoginType.Normal)))
                // Registering the request lets the holder cancel it, and cancellation still runs
                // OnFinallyAction.
                compositeDisposables.disposables.add(disposable)
            }
            LoginType.Facebook -> {
                // The Facebook confirm also sends the Facebook token from LoginMainManager, the
                // fixed 'AndroidApp' and 'Mobile' values, the version name and the opt-in flag.
                // The ThirdParty branch sends repo.thirdPartyToken in the same position.
                val disposable = TorlaNixApiClient.instance.loginApiService.confirmFacebookMemberPhoneDialVerify(
                        repo.countryCode, repo.dialCode, repo.cellPhone, repo.verifyId,
                        LoginMainManager.getInstance().getFacebookToken(), "AndroidApp", "Mobile", repo.versionName, repo.isOptIn
                ).doFinally(OnFinallyAction(this))
                        .subscribeWith(StringUtils.createDefaultSubscriber(VerifyResultConsumer(this, LoginType.Facebook)))
                compositeDisposables.disposables.add(disposable)
            }
            LoginType.ThirdParty -> {
                val disposable = TorlaNixApiClient.instance.loginApiService.confirmThirdpartyMemberPhoneDialVerify(
                        repo.countryCode, repo.dialCode, repo.cellPhone, repo.verifyId,
                        repo.thirdPartyToken, "AndroidApp", "Mobile", repo.versionName, repo.isOptIn
                ).doFinally(OnFinallyAction(this))
                        .subscribeWith(StringUtils.createDefaultSubscriber(VerifyResultConsumer(this, LoginType.ThirdParty)))
                compositeDisposables.disposables.add(disposable)
            }
        }
    }
}
