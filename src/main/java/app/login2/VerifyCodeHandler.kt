/*
 * Passes each return code to the presenter's handleReturnCode with false, unlike
 * VerifyCodeVoiceHandler, which passes true.
 */
package app.login2

import com.torlanix.data.model.login.LoginReturnCode

class VerifyCodeHandler(private val presenter: VerifyPresenter) : (LoginReturnCode) -> Unit {

    override fun invoke(code: LoginReturnCode) {
        presenter.handleReturnCode(code, false)
    }

}
