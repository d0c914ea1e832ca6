/*
 * Wraps the Fragments companion invoke of PromotionPrice as a ResponseFieldMapper, so the fragment
 * part of a PromotionPrice can be read from a ResponseReader.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("FunctionName", "LocalVariableName", "RedundantExplicitType", "RedundantVisibilityModifier")
public class PromotionPriceFragmentsMapper : ResponseFieldMapper<Android_smartTagDataQuery.PromotionPrice.Fragments> {
  override fun `map`(reader: ResponseReader): Android_smartTagDataQuery.PromotionPrice.Fragments =
      Android_smartTagDataQuery.PromotionPrice.Fragments.invoke(reader)
}
