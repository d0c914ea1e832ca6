/*
 * Device values for GraphQL requests; safeValueOf turns any raw string without a match into
 * UNKNOWN__ instead of throwing.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue

/**
 * Device the request comes from.
 */
enum class Device(
  override val rawValue: String
) : EnumValue {
  ANDROID("Android"),
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): Device = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
