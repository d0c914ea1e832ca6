/*
 * Passes each return code to the presenter's handleReturnCode with true as its second argument.
 */
package app.login2

import com.torlanix.data.model.login.LoginReturnCode

class VerifyCodeVoiceHandler(private val presenter: VerifyPresenter) : (LoginReturnCode) -> Unit {

    override fun invoke(code: LoginReturnCode) {
        presenter.handleReturnCode(code, true)
    }

}
