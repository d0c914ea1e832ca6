package com.torlanix.data.model.promotion.v3

import java.math.BigDecimal

/**
 * @param IsAppOnly 是否APP限定
 * @param IsSoldOut 是否已售完
 * @param Price 售價
 * @param Rank promotion sale page rank
 * @param SalePageId 商品 ID
 * @param SalePageImageUrl 商品圖片網址
 * @param SuggestPrice 原價
 * @param Title 商品標題
 * @param SellingQty 商品目前銷售件數
 * */
data class SalePage(
    val IsAppOnly: Boolean,
    val IsSoldOut: Boolean,
    val Price: BigDecimal,
    val Rank: Int,
    val SalePageId: Int,
    val SalePageImageUrl: String,
    val SuggestPrice: BigDecimal,
    val Title: String,
    val SellingQty: Int,
)
