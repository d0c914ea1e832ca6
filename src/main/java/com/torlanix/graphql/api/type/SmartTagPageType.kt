package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue

/**
 * Kind of page a smart tag query is made for.
 */
enum class SmartTagPageType(
  override val rawValue: String
) : EnumValue {
  SALEPAGE("SalePage"),
  CATEGORY("Category"),
  /** The products carrying all the tags that the primary key lists, comma separated. */
  TAG("Tag"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): SmartTagPageType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
