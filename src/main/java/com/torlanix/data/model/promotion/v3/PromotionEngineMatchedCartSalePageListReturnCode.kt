/*
 * Both the Data list and Message may be null, so callers must check them; ReturnCode is never
 * null.
 */
package com.torlanix.data.model.promotion.v3

data class PromotionEngineMatchedCartSalePageListReturnCode(
    val Data: List<PromotionEngineCalculateSalePage>?,
    val Message: String?,
    val ReturnCode: String,
)
