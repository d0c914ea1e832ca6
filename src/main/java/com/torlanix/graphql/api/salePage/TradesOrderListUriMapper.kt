/*
 * Implements ResponseFieldMapper for TradesOrderListUri by passing the response reader straight to
 * the TradesOrderListUri companion factory.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class TradesOrderListUriMapper : ResponseFieldMapper<Android_salePage_extraQuery.TradesOrderListUri> {
  override fun map(responseReader: ResponseReader): Android_salePage_extraQuery.TradesOrderListUri {
    return Android_salePage_extraQuery.TradesOrderListUri.invoke(responseReader)
  }
}
