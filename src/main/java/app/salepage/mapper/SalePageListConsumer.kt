/*
 * Receives each loaded page, turns the sale pages into cards with the presenter's settings,
 * appends them to the view and records them in cardList.
 */
package app.salepage.mapper

import app.salepage.data.SalePageData
import io.reactivex.functions.Consumer

class SalePageListConsumer(
    private val presenter: SalePageListPresenter,
) : Consumer<List<SalePageData>> {
    override fun accept(salePageList: List<SalePageData>) {
        presenter.view.hideLoading()
        val cards = salePageList.map { SalePageListPresenter.toCardItem(presenter, it) }
        presenter.view.appendSalePages(cards)
        // cardList.size sets the next page's startIndex and is compared with totalCount to stop
        // paging, so every appended card must be counted here.
        presenter.cardList.addAll(cards)
    }
}
