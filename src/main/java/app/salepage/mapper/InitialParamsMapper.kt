/*
 * Builds the query parameters for the next page from the presenter's current state and the
 * curatorable flag from curatorableFlowable.
 */
package app.salepage.mapper

import io.reactivex.functions.Function

class InitialParamsMapper(
    private val presenter: SalePageListPresenter,
) : Function<Boolean, SalePageListRepository.SalePageListParams> {
    override fun apply(isCuratorable: Boolean): SalePageListRepository.SalePageListParams {
        // Page boundaries come from the cards already held. With 20 cards in cardList, the next
        // request starts at index 20.
        return SalePageListRepository.SalePageListParams(
            startIndex = presenter.cardList.size,
            orderBy = presenter.currentOrderType,
            isCuratorable = isCuratorable,
            locationId = presenter.locationId,
            shippingType = presenter.shippingTypes,
        )
    }
}
