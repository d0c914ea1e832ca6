/*
 * Holds a SalePage list and a TotalCount; nothing here ties TotalCount to the list size, so the
 * two may differ.
 */
package com.torlanix.data.model.promotion.v3

data class PromotionEngineSalePageListData(
    val SalePageList: List<SalePage>,
    val TotalCount: Int,
)
