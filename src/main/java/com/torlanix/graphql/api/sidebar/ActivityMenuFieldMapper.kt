package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Adapts ActivityMenu parsing to the n mapper interface by delegating to its invoke.
 */
public class ActivityMenuFieldMapper : n<Android_getSidebarQuery.ActivityMenu?> {
  public override fun map(reader: q): Android_getSidebarQuery.ActivityMenu? =
      Android_getSidebarQuery.ActivityMenu.invoke(reader)
}
