/*
 * Reads each list element as a nested object via PromotionTargetMemberTierReader, producing one
 * PromotionTargetMemberTierList value for every element of the list.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object PromotionTargetMemberTierListReader : Function1<ResponseReader.ListItemReader,
    Android_salePage_extraQuery.PromotionTargetMemberTierList> {
  override fun invoke(reader: ResponseReader.ListItemReader): Android_salePage_extraQuery.PromotionTargetMemberTierList
      = reader.readObject(PromotionTargetMemberTierReader)
}
