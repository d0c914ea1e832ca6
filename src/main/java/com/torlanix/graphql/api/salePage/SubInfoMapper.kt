/*
 * Implements ResponseFieldMapper for SubInfo by delegating to the SubInfo companion factory, the
 * same call SubInfoReader makes.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SubInfoMapper : ResponseFieldMapper<Android_salePage_extraQuery.SubInfo> {
  override fun map(responseReader: ResponseReader): Android_salePage_extraQuery.SubInfo {
    return Android_salePage_extraQuery.SubInfo.invoke(responseReader)
  }
}
