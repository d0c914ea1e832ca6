/*
 * Turns a smart-tag GraphQL page into two lists: at most ten non-null tags and SalePageShort
 * product entries. The secondary constructor is the entry point from query data. The companion
 * builders drop null entries and fall back to empty lists, so neither property is ever null.
 */
package com.torlanix.data.model.salepage

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.graphql.api.Android_smartTagDataQuery
import java.math.BigDecimal

data class SalePageSmartTagData(
    val tags: List<Android_smartTagDataQuery.Tag>,
    val productList: List<SalePageShort>,
) {
    constructor(data: Android_smartTagDataQuery.Page) : this(
        tags = buildTags(data),
        productList = buildProductList(data)
    )

    companion object {
        // Only the first 10 tags are kept
        private fun buildTags(data: Android_smartTagDataQuery.Page) = data.tags?.filterNotNull()?.take(10) ?: emptyList()

        private fun buildProductList(data: Android_smartTagDataQuery.Page): List<SalePageShort> {
            return data.productInfo?.productList?.filterNotNull()?.map {
                SalePageShort().apply {
                    // A missing product id becomes 0, and absent prices below become
                    // BigDecimal.ZERO, so callers never see null numbers.
                    SalePageId = it.id ?: 0
                    Title =  it.title
                    PicUrl = it.imageUrl
                    // Going through the double's string gives a short decimal: a price of 19.9
                    // becomes BigDecimal("19.9"), not the long binary expansion of the double.
                    Price = it.salePrice?.let { price -> BigDecimal(price.toDouble().toString()) } ?: BigDecimal.ZERO
                    SuggestPrice = it.suggestPrice?.let { price -> BigDecimal(price.toDouble().toString()) } ?: BigDecimal.ZERO
                    // These flags are always false here; the query data does not supply them.
                    IsFav = false
                    IsSoldOut = false
                    priceDisplayType = PriceDisplayType.from(it.priceDisplayType)
                    pairsPoints = it.pairsPoints ?: 0
                    pairsPrice = it.pairsPrice?.let { price -> BigDecimal(price.toDouble().toString()) } ?: BigDecimal.ZERO
                    // Null tags, and tags whose fragments lack a displayTag, are dropped. If
                    // displayTags itself is null, fromBff receives null.
                    displayTags = DisplayTagGroup.fromBff(it.displayTags?.mapNotNull { tag -> tag?.fragments?.displayTag })
                }
            } ?: emptyList()
        }
    }
}
