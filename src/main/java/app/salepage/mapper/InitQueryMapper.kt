/*
 * Turns the init query's data into a SalePageInitResult holding the layout templates, the first
 * page's list info and the product card settings. Both the layout template list and the shop
 * category must be present. A missing piece inside the shop category becomes null or a default
 * rather than an error.
 */
package app.salepage.mapper

import app.salepage.data.ProductCardAttributes
import app.salepage.data.SalePageListResponseData
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.graphql.api.Android_getSalePageInitQuery
import io.reactivex.functions.Function

object InitQueryMapper :
    Function<Android_getSalePageInitQuery.Data, SalePageInitResult> {
    override fun apply(data: Android_getSalePageInitQuery.Data): SalePageInitResult {
        // If either part is missing, the mapper throws. That fails the init stream, so the
        // presenter's doOnError hides the loading indicator and no cards are shown.
        if (data.layoutTemplate() == null || data.shopCategory() == null) {
            throw RuntimeException()
        } else {
            // salePageListInfo stays null when the category has no sale page list. With no card
            // attribute block at all, both buttons are visible and the ratio is "1:1". A block
            // with a null imgRatio keeps its own flags but still gets "1:1".
            return SalePageInitResult(
                layoutTemplateData =
                    data.layoutTemplate()?.filterNotNull()?.map {
                        // Null entries in the template list are dropped before each fragment is
                        // wrapped.
                        LayoutTemplateData(it.fragments().layoutTemplateData())
                    }
                        ?: emptyList<LayoutTemplateData>(),
                salePageListInfo =
                    data.shopCategory()?.salePageList()
                        ?.fragments()
                        ?.salePageListResponse()
                        ?.let(::SalePageListResponseData),
                productCardAttributes =
                    data.shopCategory()?.productCardAttribute()?.let { productCardAttribute ->
                        ProductCardAttributes(
                            isFavButtonVisible = productCardAttribute.isFavButtonVisible(),
                            isShoppingCartButtonVisible = productCardAttribute.isShoppingCartButtonVisible(),
                            imgRatio = productCardAttribute.imgRatio() ?: "1:1",
                        )
                    } ?: ProductCardAttributes(
                        isFavButtonVisible = true,
                        isShoppingCartButtonVisible = true,
                        imgRatio = "1:1",
                    ),
            )
        }
    }
}
