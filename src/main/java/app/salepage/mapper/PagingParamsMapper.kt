/*
 * Turns the next page's parameters into a stream of sale pages. It sends the paging query for the
 * presenter's shop and category, then passes the reply through toPythiaResponse, retryOnError and
 * SalePageListMapper. Errors still flow on after ErrorLogConsumer sees them, so the presenter's
 * ErrorConsumer can react.
 */
package app.salepage.mapper

import app.salepage.data.SalePageData
import app.theme.retryOnError
import app.theme.toPythiaResponse
import com.apollographql.apollo.api.Input
import com.torlanix.graphql.api.salePageList.Android_getSalePagePagingQuery
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.Flowable
import io.reactivex.functions.Function

class PagingParamsMapper(
    private val presenter: SalePageListPresenter,
) : Function<SalePageListRepository.SalePageListParams, Flowable<List<SalePageData>>> {
    override fun apply(salePageListParams: SalePageListRepository.SalePageListParams): Flowable<List<SalePageData>> {
        // shopId and categoryId come from the presenter, not from the parameters. A null order is
        // sent as an empty order type string, and the other nullable values are wrapped with
        // Input.fromNullable.
        return TorlaNixApiClient.executeBackupCall(
            Android_getSalePagePagingQuery(
                presenter.shopId,
                presenter.categoryId,
                Input.fromNullable(salePageListParams.orderBy?.orderType ?: ""),
                Input.fromNullable(salePageListParams.isCuratorable),
                salePageListParams.startIndex,
                Input.fromNullable(salePageListParams.locationId),
                Input.fromNullable(salePageListParams.shippingType),
            )
        )
            .toPythiaResponse()
            .retryOnError()
            .map(SalePageListMapper)
            .doOnError(ErrorLogConsumer)
    }
}
