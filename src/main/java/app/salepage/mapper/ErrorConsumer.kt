/*
 * Handles a failed paging load by hiding the view's loading indicator and clearing the presenter's
 * isLoading flag, so a later loadMoreSalePageList call can run.
 */
package app.salepage.mapper

import io.reactivex.functions.Consumer

class ErrorConsumer(
    private val presenter: SalePageListPresenter,
) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.view.hideLoading()
        val logMessage = "bff/loadSalePageList: get salePageList error. error: ${t.stackTrace}"
        presenter.isLoading = false
    }
}
