/*
 * Hides the presenter's progress indicator when run, the same as OnFinallyAction.
 */
package app.login2

import io.reactivex.functions.Action

class OnDisposeAction(private val presenter: VerifyPresenter) : Action {

    override fun run() {
        presenter.view.hideProgress()
    }

}
