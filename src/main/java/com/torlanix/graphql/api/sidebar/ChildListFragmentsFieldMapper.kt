package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Maps the fragment spreads of ChildList through ChildList.Fragments.invoke.
 */
public class ChildListFragmentsFieldMapper : n<Android_getSidebarQuery.ChildList.Fragments?> {
  public override fun map(reader: q): Android_getSidebarQuery.ChildList.Fragments? =
      Android_getSidebarQuery.ChildList.Fragments.invoke(reader)
}
