/*
 * Implements ResponseFieldMapper for PromotionTargetMemberTierList, building the same object
 * PromotionTargetMemberTierReader builds by calling the companion factory with the reader.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PromotionTargetMemberTierListMapper : ResponseFieldMapper<Android_salePage_extraQuery.PromotionTargetMemberTierList>
    {
  override fun map(responseReader: ResponseReader):
      Android_salePage_extraQuery.PromotionTargetMemberTierList {
    return Android_salePage_extraQuery.PromotionTargetMemberTierList.invoke(responseReader)
  }
}
