/*
 * Hides the presenter's progress indicator, matching the other three progress-hiding actions.
 */
package app.login2

import io.reactivex.functions.Action

class OnTerminateAction(private val presenter: VerifyPresenter) : Action {

    override fun run() {
        presenter.view.hideProgress()
    }

}
