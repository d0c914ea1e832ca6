/*
 * Wraps PromotionEngineIsMatchedUserScopesData with a message and return code, none of them
 * nullable.
 */
package com.torlanix.data.model.promotion.v3

data class PromotionEngineIsMatchedUserScopesReturnCode(
    val Data: PromotionEngineIsMatchedUserScopesData,
    val Message: String,
    val ReturnCode: String,
)
