package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts ActivityMenu parsing to the ResponseFieldMapper interface by delegating to its invoke.
 */
public class ActivityMenuFieldMapper : ResponseFieldMapper<Android_getSidebarQuery.ActivityMenu?> {
  public override fun map(reader: ResponseReader): Android_getSidebarQuery.ActivityMenu? =
      Android_getSidebarQuery.ActivityMenu.invoke(reader)
}
