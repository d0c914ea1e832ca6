/*
 * Lists the filter kinds with their GraphQL strings; safeValueOf maps any string without an exact,
 * case-sensitive match, such as "range", to UNKNOWN__.
 */
package com.torlanix.graphql.api.type

enum class WorkFilterType(val rawValue: String) {
  SINGLE("Single"),
  DOUBLE("Double"),
  RANGE("Range"),
  /**
   * Constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    fun safeValueOf(rawValue: String): WorkFilterType {
      return values().find { it.rawValue == rawValue } ?: UNKNOWN__
    }
  }
}
