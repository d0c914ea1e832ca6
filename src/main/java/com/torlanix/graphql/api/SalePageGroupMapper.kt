/*
 * Presents SalePageGroup's companion invoke as a ResponseFieldMapper, so a SalePageGroup can be
 * built wherever a mapper for that type is required.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("FunctionName", "LocalVariableName", "RedundantExplicitType", "RedundantVisibilityModifier")
public class SalePageGroupMapper : ResponseFieldMapper<Android_smartTagDataQuery.SalePageGroup> {
  override fun `map`(reader: ResponseReader): Android_smartTagDataQuery.SalePageGroup =
      Android_smartTagDataQuery.SalePageGroup.invoke(reader)
}
