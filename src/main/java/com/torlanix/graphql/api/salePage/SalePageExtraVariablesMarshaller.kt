/*
 * Writes the extra query's variables from the query's own properties: shopId, salePageId, source
 * as its rawValue, layoutCode and templateCode are written on every call.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

class SalePageExtraVariablesMarshaller(
  val query: Android_salePage_extraQuery
) : InputFieldMarshaller {
  @Throws(IOException::class)
  override fun marshal(writer: InputFieldWriter) {
    writer.writeInt("shopId", query.shopId)
    writer.writeString("salePageId", query.salePageId)
    writer.writeString("source", query.source.rawValue)
    // An absent Input leaves the orderBy key out entirely; the same holds for targetType below.
    if(query.orderBy.defined) {
      writer.writeString("orderBy", query.orderBy.value)
    }
    writer.writeString("layoutCode", query.layoutCode)
    writer.writeString("templateCode", query.templateCode)
    if(query.targetType.defined) {
      writer.writeString("targetType", query.targetType.value)
    }
  }
}
