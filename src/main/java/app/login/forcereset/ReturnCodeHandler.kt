/*
 * Maps the reset call's return code to an outcome. One code finishes login through the after-login
 * helper. One shows the message with a shake. One shows a dialog whose button returns to the login
 * screen. One shows a dialog that only dismisses.
 */
package app.login.forcereset

import app.login.action.LoginAction
import app.theme.showLoginConfirmDialog
import com.torlanix.data.model.login.LoginReturnCode

class ReturnCodeHandler(private val presenter: ForceResetPresenter) : (LoginReturnCode?) -> Unit {

    override fun invoke(t: LoginReturnCode?) {
        // A null result makes t?.ReturnCode null, and that case, like any unlisted code, falls to
        // the else branch and changes nothing.
        when (t?.ReturnCode) {
            "API3161" -> {
                // Does nothing while the fragment has not yet set input.
                presenter.input?.afterLogin(LoginAction.TorlaNixReset)
            }
            "API3162" -> {
                val message = t.Message
                presenter.view.showErrorMessage(message)
            }
            "API3163" -> {
                val context = presenter.view.requireContext()
                val title = ""
                val message = t.Message
                showLoginConfirmDialog(context, title, message, ResetDialogClickListener(presenter.view), null)
            }
            "API3169" -> {
                val context = presenter.view.requireContext()
                val title = ""
                val message = t.Message
                showLoginConfirmDialog(context, title, message, DismissDialogListener, null)
            }
            else -> {
                // do nothing
            }
        }
    }
}
