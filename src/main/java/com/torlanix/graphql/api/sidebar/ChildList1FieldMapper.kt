package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Adapts ChildList1 parsing to the n mapper interface by delegating.
 */
public class ChildList1FieldMapper : n<Android_getSidebarQuery.ChildList1?>
    {
  public override fun map(reader: q): Android_getSidebarQuery.ChildList1? =
      Android_getSidebarQuery.ChildList1.invoke(reader)
}
