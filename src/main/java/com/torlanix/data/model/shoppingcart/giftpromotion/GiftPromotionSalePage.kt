/*
 * Gson model of one gift sale page inside a promotion step, with its images, SKU property sets and
 * major SKU groups.
 */
package com.torlanix.data.model.shoppingcart.giftpromotion

import com.google.gson.annotations.SerializedName

data class GiftPromotionSalePage(
    @SerializedName("Id")
    val id: Int?,
    @SerializedName("Title")
    val title: String?,
    @SerializedName("ImageList")
    val imageList: List<GiftSalePageImage>?,
    @SerializedName("HasSKU")
    val hasSku: Boolean?,
    @SerializedName("SKUPropertySetList")
    val skuPropertySetList: List<GiftSkuPropertySet>?,
    @SerializedName("MajorList")
    val majorList: List<GiftSalePageMajor>?,
    @SerializedName("IsShowSoldOut")
    val isShowSoldOut: Boolean
)
