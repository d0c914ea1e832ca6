/*
 * Maps the icon shape strings "Circle" and "Square" to constants.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue

/**
 * Icon style
 */
enum class SalePageGroupIconStyle(
  override val rawValue: String
) : EnumValue {
  /**
   * 圓形 icon
   */
  CIRCLE("Circle"),
  /**
   * 方形 icon
   */
  SQUARE("Square"),
  UNKNOWN__("UNKNOWN__");
  
  companion object {
    /**
     * Unmatched strings fall back to UNKNOWN__, so a shape missing from this list does not throw.
     */
    fun safeValueOf(rawValue: String): SalePageGroupIconStyle = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
