package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts ChildList parsing to the ResponseFieldMapper interface by delegating to ChildList.invoke.
 */
public class ChildListFieldMapper : ResponseFieldMapper<Android_getSidebarQuery.ChildList?> {
  public override fun map(reader: ResponseReader): Android_getSidebarQuery.ChildList? =
      Android_getSidebarQuery.ChildList.invoke(reader)
}
