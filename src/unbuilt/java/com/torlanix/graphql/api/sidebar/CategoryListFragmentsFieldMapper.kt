package com.torlanix.graphql.api.sidebar

import e.d.a.g.t.n
import e.d.a.g.t.q

/**
 * Maps the fragment spreads of CategoryList; parsing is delegated to
 * CategoryList.Fragments.invoke.
 */
public class CategoryListFragmentsFieldMapper : n<Android_getSidebarQuery.CategoryList.Fragments?> {
  public override fun map(reader: q): Android_getSidebarQuery.CategoryList.Fragments? =
      Android_getSidebarQuery.CategoryList.Fragments.invoke(reader)
}
