/*
 * Maps placement screen strings to constants; lookup is by exact rawValue.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.EnumValue

/**
 * 版位型別
 */
enum class ScreenType(
  override val rawValue: String
) : EnumValue {
  /**
   * 首頁
   */
  HOME("Home"),
  /**
   * 側欄
   */
  SIDEBAR("SideBar"),
  UNKNOWN__("UNKNOWN__");
  
  companion object {
    /**
     * "SideBar" has a capital B, so "Sidebar" resolves to UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ScreenType = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
