package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Adapts CmsSidebarInfo parsing to the n mapper interface by delegating to its invoke.
 */
public class CmsSidebarInfoFieldMapper : n<Android_getSidebarQuery.CmsSidebarInfo?>
    {
  public override fun map(reader: q): Android_getSidebarQuery.CmsSidebarInfo? =
      Android_getSidebarQuery.CmsSidebarInfo.invoke(reader)
}
