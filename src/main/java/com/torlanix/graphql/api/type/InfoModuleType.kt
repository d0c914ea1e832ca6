/*
 * Maps info module types to and from the schema's raw strings, which here equal the constant
 * names.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue

/**
 * Kind of content an info module entry links to.
 */
enum class InfoModuleType(
  override val rawValue: String
) : EnumValue {
  Album("Album"),
  Article("Article"),
  Coupon("Coupon"),
  CyteRo("CyteRo"),
  CyteRoList("CyteRoList"),
  HotSaleWeekly("HotSaleWeekly"),
  LocationList("LocationList"),
  SalePage("SalePage"),
  SalePageCategory("SalePageCategory"),
  ShopSalePageCategory("ShopSalePageCategory"),
  Video("Video"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    @JvmStatic
    fun safeValueOf(rawValue: String): InfoModuleType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
