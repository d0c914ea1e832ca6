/*
 * Builds one list row from a GraphQL SKU entry. It turns the entry's nullable, string-typed fields
 * into non-null defaults and BigDecimal prices, and builds the sale page's link from the shop's
 * base URL.
 */
package stockalert

import com.torlanix.graphql.api.backinstock.Android_backInStockListQuery
import com.torlanix.graphql.api.type.PriceDisplayType
import o2.ShopConfig
import time.Timestamp
import java.math.BigDecimal

/** One subscribed SKU of the back-in-stock list; [id] is its sale page and [groupId] its SKU. */
data class BackInStockProduct(
    val id: Int,
    val skuId: String,
    val groupId: Int,
    val title: String,
    val status: String,
    val url: String,
    val imageUrl: String,
    val subscribeTime: Timestamp?,
    val isSoldOut: Boolean,
    val bankCode: String?,
    val originalPrice: BigDecimal?,
    val price: BigDecimal?,
    val priceType: PriceDisplayType?,
    val promotionPrice: BigDecimal?,
    val salePageType: String?,
    val tagGroups: List<String>,
    val promotions: List<String>,
) {
    companion object {
        fun of(sku: Android_backInStockListQuery.SkuList): BackInStockProduct {
            // A missing or non-numeric sale page id becomes 0, which still yields a url ending in
            // /salepage/index/0.
            val salePageId = sku.salePageId?.toIntOrNull() ?: 0
            // Drops null entries and entries without the promotion price fragment; the first one
            // left gives promotionPrice, and each label goes into promotions.
            val promotionPrices = sku.promotionPrices.orEmpty().mapNotNull { it?.fragments?.promotionPrice }
            // groupId is the SKU id read as a number, or 0 when it is not one, while skuId keeps
            // the raw string; bankCode and salePageType are always null here.
            return BackInStockProduct(
                id = salePageId,
                skuId = sku.id.orEmpty(),
                groupId = sku.id?.toIntOrNull() ?: 0,
                title = sku.salePageTitle.orEmpty(),
                status = sku.salePageStatusDef.orEmpty(),
                url = "${ShopConfig.baseUrl}/salepage/index/$salePageId",
                imageUrl = sku.imageList?.firstOrNull().orEmpty(),
                subscribeTime = sku.subscribedTime,
                isSoldOut = sku.isSoldOut ?: false,
                bankCode = null,
                originalPrice = sku.suggestPrice?.toBigDecimal(),
                price = sku.price?.toBigDecimal(),
                priceType = sku.priceDisplayType,
                promotionPrice = promotionPrices.firstOrNull()?.price?.toBigDecimal(),
                salePageType = null,
                tagGroups = sku.displayTags.orEmpty().mapNotNull { it?.fragments?.displayTag?.group },
                promotions = promotionPrices.mapNotNull { it.label },
            )
        }
    }
}
