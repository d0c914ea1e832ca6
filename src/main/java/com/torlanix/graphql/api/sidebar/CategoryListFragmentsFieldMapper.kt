/*
 * Lets the Fragments part of a CategoryList be parsed wherever a ResponseFieldMapper is expected;
 * it holds no state and all parsing happens in Fragments.invoke.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class CategoryListFragmentsFieldMapper : ResponseFieldMapper<Android_getSidebarQuery.CategoryList.Fragments?> {
  public override fun map(reader: ResponseReader): Android_getSidebarQuery.CategoryList.Fragments? =
      Android_getSidebarQuery.CategoryList.Fragments.invoke(reader)
}
