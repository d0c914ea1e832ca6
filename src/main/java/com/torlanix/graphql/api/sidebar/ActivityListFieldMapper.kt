package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts the generated ActivityList reader to the ResponseFieldMapper interface, delegating parsing.
 */
public class ActivityListFieldMapper : ResponseFieldMapper<Android_getSidebarQuery.ActivityList?> {
  public override fun map(reader: ResponseReader): Android_getSidebarQuery.ActivityList? =
      Android_getSidebarQuery.ActivityList.invoke(reader)
}
