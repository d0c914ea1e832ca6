/*
 * Reacts to return codes: API3052 hides the keyboard; API3053 prompts and API3059 hints with the
 * message, and both reset the form; all three show third-party login. API3051 and any other code
 * change nothing.
 */
package app.login2

import com.torlanix.data.model.login.LoginReturnCode

class ReturnCodeErrorHandler(private val presenter: VerifyPresenter) : (LoginReturnCode) -> Unit {

    override fun invoke(code: LoginReturnCode) {
        when (code.ReturnCode) {
            "API3051" -> {
            }
            "API3052" -> {
                presenter.view.hideKeyboard()
                presenter.view.showThirdPartyLogin()
            }
            "API3053" -> {
                presenter.view.showPrompt(code.Message)
                presenter.view.showThirdPartyLogin()
                presenter.view.resetForm()
            }
            "API3059" -> {
                presenter.view.showHint(code.Message)
                presenter.view.showThirdPartyLogin()
                presenter.view.resetForm()
            }
        }
    }

}
