/*
 * Holds one product under an info module's detail content, as Gson reads it, and serves it through
 * SalePageData2's getters. The getters turn a missing title into an empty string and missing
 * prices into zero.
 */
package com.torlanix.data.model.infomodule

import app.shop.base.product.image.SalePageData2
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/** A product that an info module's detail page lists under its content. */
class InfoModuleCommonDetailDataItemList(
    @SerializedName("SalePageId") val salePageId: Int = 0,
    @SerializedName("Title") private val title: String? = null,
    @SerializedName("Price") private val price: BigDecimal? = null,
    @SerializedName("SuggestPrice") private val suggestPrice: BigDecimal? = null,
    @SerializedName("PicList") val picList: List<String> = emptyList(),
) : SalePageData2 {
    override fun getId(): Int = salePageId
    override fun getTitle(): String = title.orEmpty()
    /**
     * A Price of 1299.00 comes back as is, while an absent or null Price gives BigDecimal.ZERO
     * instead of null.
     */
    override fun getPrice(): BigDecimal = price ?: BigDecimal.ZERO
    override fun getSuggestPrice(): BigDecimal = suggestPrice ?: BigDecimal.ZERO
}
