package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Maps the fragment spreads of ChildList1; parsing is delegated to ChildList1.Fragments.invoke.
 */
public class ChildList1FragmentsFieldMapper : n<Android_getSidebarQuery.ChildList1.Fragments?>
    {
  public override fun map(reader: q): Android_getSidebarQuery.ChildList1.Fragments? =
      Android_getSidebarQuery.ChildList1.Fragments.invoke(reader)
}
