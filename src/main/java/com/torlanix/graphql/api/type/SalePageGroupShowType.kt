/*
 * Maps the group visibility strings Normal, Show and Hide to constants, plus UNKNOWN__.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue

enum class SalePageGroupShowType(
  override val rawValue: String
) : EnumValue {
  NORMAL("Normal"),
  SHOW("Show"),
  HIDE("Hide"),
  UNKNOWN__("UNKNOWN__");
  
  companion object {
    /**
     * Returns UNKNOWN__ for any string without an exact rawValue match.
     */
    fun safeValueOf(rawValue: String): SalePageGroupShowType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
