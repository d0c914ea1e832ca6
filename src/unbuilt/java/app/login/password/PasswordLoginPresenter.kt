package app.login.password

import androidx.annotation.VisibleForTesting
import app.login.manager.LoginMainManager
import app.rx.DisposableHolder
import com.torlanix.retrofit.TorlaNixApiClient
import login.dialogs.AfterLoginHelper
import rxsupport.lambdaSubscriber

/**
 * Assumes loginPasswordView is a LoginPasswordFragment; the result casts throw ClassCastException
 * for any other view.
 */
class PasswordLoginPresenter(
    val afterLoginHelper: AfterLoginHelper,
    val loginPasswordView: LoginPasswordContract,
    val repo: CellPhoneInfo,
    val compositeDisposableHelper: DisposableHolder,
    val loginManager: LoginMainManager,
) : PasswordLoginContract {
    /**
     * Reported by the reset-password navigation alongside isPhoneVerifyRequired; nothing here sets
     * it to true.
     */
    @VisibleForTesting
    var isSmsVerify = false
    /**
     * Set to true only by the API3154 branch of PasswordCheckResultHandler, before it calls
     * checkPhoneVerifyStatus.
     */
    @VisibleForTesting
    var isPhoneVerifyRequired = false

    @VisibleForTesting
    fun checkPhoneVerifyStatus() {
        // Queries dial-verify status for the "ResetPassword" flow; the subscription is kept in the
        // shared disposable so it ends with its owner.
        val forgetPassDao = TorlaNixApiClient.getPhoneDialVerifyStatus("ResetPassword")

        compositeDisposableHelper.compositeDisposable.add(forgetPassDao.subscribeWith(lambdaSubscriber {
            // Progress is hidden for every return code, including ones not listed below, so the
            // spinner never stays up.
            loginPasswordView.hideProgress()
            // API3041 and API3042 lead to the same reset-password screen; API3049 shows the server
            // message; any other code does nothing further.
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
