/*
 * Carries the IsMatchedUserScopes flag together with one member card's id and name.
 */
package com.torlanix.data.model.promotion.v3

data class PromotionEngineIsMatchedUserScopesData(
    val IsMatchedUserScopes: Boolean,
    val MemberCardId: Int,
    val MemberCardName: String,
)
