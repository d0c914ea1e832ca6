package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts CategoryList parsing to the ResponseFieldMapper interface; all parsing lives in CategoryList.invoke.
 */
public class CategoryListFieldMapper : ResponseFieldMapper<Android_getSidebarQuery.CategoryList?> {
  public override fun map(reader: ResponseReader): Android_getSidebarQuery.CategoryList? =
      Android_getSidebarQuery.CategoryList.invoke(reader)
}
