package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Adapts CategoryList parsing to the n mapper interface; all parsing lives in CategoryList.invoke.
 */
public class CategoryListFieldMapper : n<Android_getSidebarQuery.CategoryList?> {
  public override fun map(reader: q): Android_getSidebarQuery.CategoryList? =
      Android_getSidebarQuery.CategoryList.invoke(reader)
}
