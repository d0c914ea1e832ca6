/*
 * Holds the parameters for one sale page list request: where the page starts, the order, the
 * curatorable flag and the location and shipping filters.
 */
package app.salepage.mapper

import app.salepage.category.SalePageOrder

class SalePageListRepository {
    data class SalePageListParams(
        val startIndex: Int,
        val orderBy: SalePageOrder?,
        val isCuratorable: Boolean,
        val locationId: Int?,
        val shippingType: List<String>?,
    )
}
