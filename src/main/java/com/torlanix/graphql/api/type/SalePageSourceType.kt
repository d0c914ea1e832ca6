/*
 * Source values for sale page queries; ANDROIDAPP travels as "AndroidApp", and safeValueOf returns
 * UNKNOWN__ for any raw string without a match.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue

/**
 * Where a sale page request comes from.
 */
enum class SalePageSourceType(
  override val rawValue: String
) : EnumValue {
  ANDROIDAPP("AndroidApp"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): SalePageSourceType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
