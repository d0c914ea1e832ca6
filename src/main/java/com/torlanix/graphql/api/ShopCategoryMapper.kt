/*
 * Presents ShopCategory's companion invoke as a ResponseFieldMapper, so a ShopCategory can be
 * built from a ResponseReader wherever a mapper is required.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("FunctionName", "LocalVariableName", "RedundantExplicitType", "RedundantVisibilityModifier")
public class ShopCategoryMapper : ResponseFieldMapper<Android_smartTagDataQuery.ShopCategory> {
  override fun `map`(reader: ResponseReader): Android_smartTagDataQuery.ShopCategory =
      Android_smartTagDataQuery.ShopCategory.invoke(reader)
}
