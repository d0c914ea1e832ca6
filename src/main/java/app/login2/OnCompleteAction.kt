/*
 * An Action that hides the presenter's progress indicator when run.
 */
package app.login2

import io.reactivex.functions.Action

class OnCompleteAction(private val presenter: VerifyPresenter) : Action {

    override fun run() {
        presenter.view.hideProgress()
    }

}
