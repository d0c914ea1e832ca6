/*
 * Maps the price display strings to enum constants, with UNKNOWN__ for any value not listed.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue

/**
 * 價格顯示選項
 */
enum class PriceDisplayType(
  override val rawValue: String
) : EnumValue {
  /**
   * 顯示既有價格
   */
  PRICE("Price"),
  /**
   * 顯示集點價
   */
  POINTPAY("PointPay"),
  UNKNOWN__("UNKNOWN__");
  
  companion object {
    /**
     * The match is exact and case-sensitive, so "price" returns UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): PriceDisplayType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
