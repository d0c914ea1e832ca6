/*
 * Exposes PromotionPrice's companion invoke as a ResponseFieldMapper, letting callers that expect
 * a mapper build a PromotionPrice from a ResponseReader.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("FunctionName", "LocalVariableName", "RedundantExplicitType", "RedundantVisibilityModifier")
public class PromotionPriceMapper : ResponseFieldMapper<Android_smartTagDataQuery.PromotionPrice> {
  override fun `map`(reader: ResponseReader): Android_smartTagDataQuery.PromotionPrice =
      Android_smartTagDataQuery.PromotionPrice.invoke(reader)
}
