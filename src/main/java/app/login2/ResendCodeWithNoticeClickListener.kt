/*
 * Sends the same resend request as ResendCodeClickListener. It shows the view's network error
 * notice instead of clearing the input, starts no countdown and does not call onResendCode.
 */
package app.login2

import android.view.View
import app.login.verifytype.LoginType
import app.theme.hideKeyboard
import com.torlanix.R
import util.StringUtils

class ResendCodeWithNoticeClickListener(private val fragment: LoginChecksumFragment) : View.OnClickListener{
    override fun onClick(v: View) {
        with(fragment){
            loginAnalytics.trackEvent(getString(R.string.ga_event_category_login_reg)
                    , getString(R.string.ga_event_action_btn)
                    , getString(R.string.ga_label_resend_checksum))
            hideKeyboard(hostActivity, checksumInput)

            with(presenter){
                view.showNetworkError()
                view.showProgress()

                // The login type selects the resend endpoint, and OnFinallyAction hides the
                // progress shown above whatever the outcome.
                val disposable = when (getLoginType()) {
                    LoginType.Normal -> repo.resendTorlaNixVerify()
                    LoginType.Facebook -> repo.resendFacebookVerify()
                    LoginType.ThirdParty -> repo.resendThirdPartyVerify()
                }.doFinally(OnFinallyAction(this))
                        .subscribeWith(StringUtils.createDefaultSubscriber(VerifyCodeHandler(this)))
                compositeDisposableHelper.disposables.add(disposable)
            }
        }
    }
}
