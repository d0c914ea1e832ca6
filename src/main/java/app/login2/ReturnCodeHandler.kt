/*
 * Acts on a possibly null return code: API3041 opens the account page with its data, API3042
 * closes the view, API3049 closes it and shows the message; null and other codes are ignored.
 */
package app.login2

import com.torlanix.data.model.login.LoginReturnCode

class ReturnCodeHandler(private val presenter: VerifyPresenter) : (LoginReturnCode?) -> Unit {

    override fun invoke(code: LoginReturnCode?) {
        if (code != null) {
            when (code.ReturnCode) {
                "API3041" ->
                    presenter.view.showAccountPage(code.Data)

                "API3042" ->
                    presenter.view.finishView()

                "API3049" -> {
                    presenter.view.finishView()
                    presenter.view.showHint(code.Message)
                }
            }
        }
    }

}
