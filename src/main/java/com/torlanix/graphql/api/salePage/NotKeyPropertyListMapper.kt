/*
 * Exposes the NotKeyPropertyList factory through the ResponseFieldMapper interface, building the
 * same object NotKeyPropertyListReader builds from a response reader.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class NotKeyPropertyListMapper : ResponseFieldMapper<Android_salePage_extraQuery.NotKeyPropertyList> {
  override fun map(responseReader: ResponseReader): Android_salePage_extraQuery.NotKeyPropertyList {
    return Android_salePage_extraQuery.NotKeyPropertyList.invoke(responseReader)
  }
}
