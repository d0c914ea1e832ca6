/*
 * Lists the pages a promotion can be reached from; each constant carries the exact string it is
 * sent and received as.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue

/**
 * 折扣來源頁面路由
 */
enum class PromotionSourcePageType(
  override val rawValue: String
) : EnumValue {
  HOMEPAGE("HomePage"),
  SALEPAGE("SalePage"),
  PROMOTIONLIST("PromotionList"),
  PROMOTIONDETAIL("PromotionDetail"),
  SHOPPINGCART("ShoppingCart"),
  TRADESORDERDETAIL("TradesOrderDetail"),
  CMSMODULE("CmsModule"),
  UNKNOWN__("UNKNOWN__");
  
  companion object {
    /**
     * Scans values() in order. Any unmatched string, such as "Homepage", yields UNKNOWN__ instead
     * of throwing as valueOf would.
     */
    fun safeValueOf(rawValue: String): PromotionSourcePageType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
