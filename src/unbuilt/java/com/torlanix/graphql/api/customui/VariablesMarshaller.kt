/*
 * Writes the query's variables to an f_2 writer in a fixed order: shopId goes through e,
 * appVersion as a string, screenType as its rawValue, and then the optional pageType.
 */
package com.torlanix.graphql.api.customui

import d0.e_2
import d0.f_2

class VariablesMarshaller constructor(
  private val query: Android_getCustomUIQuery
) : e_2 {
  override fun marshal(writer: f_2) {
    writer.e("shopId", query.shopId)
    writer.writeString("appVersion", query.appVersion)
    writer.writeString("screenType", query.screenType.rawValue)
    // pageType is only written when it was defined
    if (query.pageType.b) {
      writer.writeString("pageType", query.pageType.a as String?)
    }
  }
}
