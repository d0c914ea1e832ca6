package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Adapts the generated ActivityList reader to the n mapper interface, delegating parsing.
 */
public class ActivityListFieldMapper : n<Android_getSidebarQuery.ActivityList?> {
  public override fun map(reader: q): Android_getSidebarQuery.ActivityList? =
      Android_getSidebarQuery.ActivityList.invoke(reader)
}
