/*
 * Holds the password screen's collaborators and flags and decides whether a reset-password flow
 * can start. checkPhoneVerifyStatus queries the phone dial verification status for the
 * reset-password case, hides progress on each delivered result, and tracks the subscription in the
 * shared disposable holder. Both flags are read only when the result arrives, so callers set them
 * before calling.
 */
package app.login.password

import androidx.annotation.VisibleForTesting
import app.login.state.LoginMainManager
import app.rx.DisposableHolder
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.retrofit.TorlaNixApiClient
import app.ui.radio.SchedulerTransformer
import login.dialogs.AfterLoginHelper
import util.StringUtils.createDefaultSubscriber

class PasswordLoginPresenter(
    @JvmField val afterLoginHelper: AfterLoginHelper,
    @JvmField val loginPasswordView: LoginPasswordView,
    @JvmField val repo: CellPhoneInfo,
    @JvmField val compositeDisposableHelper: DisposableHolder,
    @JvmField val loginManager: LoginMainManager,
) : PasswordLoginContract {
    @VisibleForTesting
    var isSmsVerify = false
    @VisibleForTesting
    var isPhoneVerifyRequired = false

    /** Set by the login and reset-password buttons: whether the last request was a reset. */
    @JvmField
    var isResetPassword = false

    @VisibleForTesting
    fun checkPhoneVerifyStatus() {
        val forgetPassDao = TorlaNixApiClient.instance.loginApiService.getPhoneDialVerifyStatus("ResetPassword").compose(SchedulerTransformer<LoginReturnCode>())

        compositeDisposableHelper.disposables.add(forgetPassDao.subscribeWith(createDefaultSubscriber<LoginReturnCode> {
            loginPasswordView.hideProgress()
            // API3041 and API3042 both open reset password with the returned data and the current
            // flags, and API3049 shows the message; any other code only hides progress.
            if ("API3041" == it.ReturnCode) {
                (loginPasswordView as LoginPasswordFragment).goToResetPassword(it.Data, isSmsVerify, isPhoneVerifyRequired)
            } else if ("API3042" == it.ReturnCode) {
                (loginPasswordView as LoginPasswordFragment).goToResetPassword(it.Data, isSmsVerify, isPhoneVerifyRequired)
            } else if ("API3049" == it.ReturnCode) {
                (loginPasswordView as LoginPasswordFragment).showErrorDialog(it.Message)
            }
        }))
    }
}
