/*
 * Builds a PromotionTargetMemberTierList from a response reader;
 * PromotionTargetMemberTierListReader uses it to decode each nested object in a list.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object PromotionTargetMemberTierReader : Function1<ResponseReader,
    Android_salePage_extraQuery.PromotionTargetMemberTierList> {
  override fun invoke(reader: ResponseReader): Android_salePage_extraQuery.PromotionTargetMemberTierList =
      Android_salePage_extraQuery.PromotionTargetMemberTierList.invoke(reader)
}
