/*
 * Hides the presenter's progress; the voice-verify request runs it through doFinally.
 */
package app.login2

import io.reactivex.functions.Action

class OnFinallyAction(private val presenter: VerifyPresenter) : Action {

    override fun run() {
        presenter.view.hideProgress()
    }

}
