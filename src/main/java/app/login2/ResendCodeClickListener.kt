/*
 * Handles resend on the checksum screen. It logs analytics, hides the keyboard, restarts the
 * resend countdown, clears the input, shows progress and notifies loginMainManager. It then
 * requests a new code from the repo endpoint that matches the presenter's login type.
 */
package app.login2

import android.view.View
import app.login.verifytype.LoginType
import app.theme.hideKeyboard
import com.torlanix.R
import util.StringUtils

class ResendCodeClickListener(private val fragment: LoginChecksumFragment) : View.OnClickListener{
    override fun onClick(v: View) {
        with(fragment) {
            loginAnalytics.trackEvent(getString(R.string.ga_event_category_login_reg)
                    , getString(R.string.ga_event_action_btn)
                    , getString(R.string.ga_label_resend_checksum))
            hideKeyboard(hostActivity, checksumInput)

            resendCountdown.start()

            with(presenter) {
                view.clearInput()
                view.showProgress()
                loginMainManager.onResendCode()

                // getLoginType() may itself show the login form and falls back to Normal.
                // doFinally hides progress on success, error or dispose, and VerifyCodeHandler
                // receives the result.
                val disposable = when (getLoginType()) {
                    LoginType.Normal -> repo.resendTorlaNixVerify()
                    LoginType.Facebook -> repo.resendFacebookVerify()
                    LoginType.ThirdParty -> repo.resendThirdPartyVerify()
                }.doFinally(VerifyPresenter.OnFinallyAction(this))
                        .subscribeWith(StringUtils.createDefaultSubscriber(VerifyCodeHandler(this)))
                // Registering the subscription with compositeDisposableHelper lets that holder
                // dispose of it.
                compositeDisposableHelper.disposables.add(disposable)
            }
        }
    }
}
