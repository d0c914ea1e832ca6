package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Maps the fragment spreads of CategoryList; parsing is delegated to
 * CategoryList.Fragments.invoke.
 */
public class CategoryListFragmentsFieldMapper : n<Android_getSidebarQuery.CategoryList.Fragments?> {
  public override fun map(reader: q): Android_getSidebarQuery.CategoryList.Fragments? =
      Android_getSidebarQuery.CategoryList.Fragments.invoke(reader)
}
