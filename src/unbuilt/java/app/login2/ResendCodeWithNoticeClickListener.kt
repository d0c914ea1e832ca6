package app.login2

import android.view.View
import app.login.StringResources
import app.login2.verifytype.LoginType
import app.theme.hideKeyboard
import rxutil.SubscriberFactory

/**
 * Like ResendCodeClickListener, but shows the network notice instead of clearing input, and starts
 * no countdown.
 */
class ResendCodeWithNoticeClickListener(private val fragment: LoginChecksumFragment) : View.OnClickListener{
    override fun onClick(v: View) {
        with(fragment){
            loginAnalytics.sendGaEvent(getString(StringResources.ga_event_category_login_reg)
                    , getString(StringResources.ga_event_action_btn)
                    , getString(StringResources.ga_label_resend_checksum))
            hideKeyboard(hostActivity, checksumInput)

            with(presenter){
                // The notice is shown before the request, not in response to its result.
                view.showNetworkError()
                view.showProgress()

                // Each LoginType needs its own branch here too, because the when has no else.
                val disposable = when (getLoginType()) {
                    LoginType.Normal -> repo.resendTorlaNixChecksum()
                    LoginType.Facebook -> repo.resendFacebookChecksum()
                    LoginType.ThirdParty -> repo.resendThirdPartyChecksum()
                }.doFinally(ResendCodeWithNoticeFinallyAction(this))
                        .subscribeWith(SubscriberFactory.create(ResendCodeWithNoticeResultHandler(this)))
                compositeDisposableHelper.disposables.add(disposable)
            }
        }
    }
}
