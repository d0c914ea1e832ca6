package app.salepage.mapper

import app.salepage.data.SalePageData2
import io.reactivex.functions.Consumer

/**
 * Shows a loaded page; cards are appended to cardList after the view so the next page index
 * advances.
 */
class SalePageListConsumer(
    private val presenter: SalePageListPresenter,
) : Consumer<List<SalePageData2>> {
    override fun accept(salePageList: List<SalePageData2>) {
        presenter.view.hideLoading()
        val cards = salePageList.map { SalePageListPresenter.toCardItem(presenter, it) }
        presenter.view.appendSalePages(cards)
        presenter.cardList.addAll(cards)
    }
}
