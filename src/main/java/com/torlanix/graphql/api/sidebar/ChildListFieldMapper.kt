package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Adapts ChildList parsing to the n mapper interface by delegating to ChildList.invoke.
 */
public class ChildListFieldMapper : n<Android_getSidebarQuery.ChildList?> {
  public override fun map(reader: q): Android_getSidebarQuery.ChildList? =
      Android_getSidebarQuery.ChildList.invoke(reader)
}
