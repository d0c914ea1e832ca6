/*
 * ResponseFieldMapper form of Android_salePage_extraQuery.SalePage.invoke; the mapper holds no
 * state, so one instance can serve many reads.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SalePageExtraSalePageMapper : ResponseFieldMapper<Android_salePage_extraQuery.SalePage> {
  override fun map(responseReader: ResponseReader): Android_salePage_extraQuery.SalePage {
    return Android_salePage_extraQuery.SalePage.invoke(responseReader)
  }
}
