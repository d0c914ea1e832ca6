/*
 * Clears the presenter's isLoading flag once a paging load completes.
 */
package app.salepage.mapper

import io.reactivex.functions.Action

class ResetLoadingAction(
    private val presenter: SalePageListPresenter,
) : Action {
    override fun run() {
        presenter.isLoading = false
    }
}
