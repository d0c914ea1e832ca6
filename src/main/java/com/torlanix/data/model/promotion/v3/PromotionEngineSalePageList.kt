/*
 * Response envelope that pairs PromotionEngineSalePageListData with a message and return code.
 */
package com.torlanix.data.model.promotion.v3

data class PromotionEngineSalePageList(
    val Data: PromotionEngineSalePageListData,
    val Message: String,
    val ReturnCode: String,
)
