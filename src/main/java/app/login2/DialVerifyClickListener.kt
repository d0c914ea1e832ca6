/*
 * Handles the dial-verify button: it logs an analytics event, asks the user to confirm the phone
 * number with its country code, and on confirmation requests a voice call for the verify code. The
 * request goes through the presenter's repo with a source string chosen by login type. Its
 * subscription is added to the presenter's composite disposables. Progress is shown before the
 * call and hidden in doFinally, and ReturnCodeErrorHandler is given to StringUtils' default
 * subscriber.
 */
package app.login2

import android.content.DialogInterface
import android.view.View
import app.login2.LoginChecksumFragment.getLoginAnalytics
import app.login2.LoginChecksumFragment.getPresenter
import app.login.verifytype.LoginType
import app.theme.showLoginConfirmDialog
import com.torlanix.R
import com.torlanix.data.model.login.LoginReturnCode
import io.reactivex.Flowable
import util.StringUtils

class DialVerifyClickListener(private val owner: LoginChecksumFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        getLoginAnalytics(owner).trackEvent(
            owner.getString(R.string.ga_event_category_login_reg),
            owner.getString(R.string.ga_event_action_btn),
            owner.getString(R.string.ga_label_dial_verify)
        )

        showLoginConfirmDialog(
            owner.hostActivity,
            owner.getString(
                R.string.login_checksum_oversea_dial_dialog_title,
                owner.getString(
                    R.string.login_phone_number_with_country_code_format,
                    getPresenter(owner).countryCode,
                    getPresenter(owner).phoneNumber
                )
            ),
            owner.getString(R.string.login_checksum_oversea_dial_dialog_subtitle),
            /* okListener */ dialClickListener,
            /* cancelListener */ DismissClickListener
        )
    }

    /**
     * Declared after onClick but initialized during construction, so it is set before any click
     * can reach onClick.
     */
    private val dialClickListener: DialogInterface.OnClickListener =
        DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
            val presenter = getPresenter(owner)
            presenter.view.showProgress()
            presenter.view.prepareVoiceVerify()
            // Request a voice call for the verify code, using the current login type
            val flowable: Flowable<LoginReturnCode> = when (presenter.getLoginType()) {
                LoginType.Normal -> presenter.repo.resendVoiceVerify("TorlaNix")
                LoginType.Facebook -> presenter.repo.resendVoiceVerify("Facebook")
                LoginType.ThirdParty -> presenter.repo.resendVoiceVerify("ThirdpartyAuth")
            }
            // doFinally hides progress on completion, error or disposal, so the progress shown
            // above does not stay up whichever way the call ends.
            val subscriber = flowable.doFinally(OnFinallyAction(presenter))
                .subscribeWith(StringUtils.createDefaultSubscriber(ReturnCodeErrorHandler(presenter)))
            presenter.compositeDisposables.disposables.add(subscriber)
        }

    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
