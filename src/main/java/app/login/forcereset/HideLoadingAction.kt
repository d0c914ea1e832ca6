/*
 * RxJava Action that hides the loading indicator through the presenter's view.
 */
package app.login.forcereset

import io.reactivex.functions.Action

class HideLoadingAction(private val presenter: ForceResetPresenter) : Action {

    override fun run() {
        presenter.view.hideProgress()
    }
}
