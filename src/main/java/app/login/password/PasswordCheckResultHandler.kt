/*
 * Routes a password-check response by its return code. API3151 and API3001 clear the
 * phone-verification flag, and API3154 sets it, each before calling checkPhoneVerifyStatus, which
 * reads that flag later. API3159 hides progress and shows the message in an error dialog, which
 * needs the view to be a LoginPasswordFragment. API3152 and any other code do nothing.
 */
package app.login.password

import com.torlanix.data.model.login.LoginReturnCode

internal class PasswordCheckResultHandler(private val passwordLoginPresenter: PasswordLoginPresenter): (LoginReturnCode) -> Unit {
    override fun invoke(data: LoginReturnCode) {
        if ("API3151" == data.ReturnCode) {
            passwordLoginPresenter.isPhoneVerifyRequired = false
            passwordLoginPresenter.checkPhoneVerifyStatus()
        } else if ("API3001" == data.ReturnCode) {
            passwordLoginPresenter.isPhoneVerifyRequired = false
            passwordLoginPresenter.checkPhoneVerifyStatus()
        } else if ("API3152" == data.ReturnCode) {
            // No action for this return code
        } else if ("API3154" == data.ReturnCode) {
            passwordLoginPresenter.apply {
                isPhoneVerifyRequired = true
                checkPhoneVerifyStatus()
            }
        } else if ("API3159" == data.ReturnCode) {
            passwordLoginPresenter.loginPasswordView.apply {
                hideProgress()
                (this as LoginPasswordFragment).apply {
                    data.Message.run {
                        showErrorDialog(this)
                    }
                }
            }
        }
    }
}
