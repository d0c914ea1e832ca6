package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts CmsSidebarInfo parsing to the ResponseFieldMapper interface by delegating to its invoke.
 */
public class CmsSidebarInfoFieldMapper : ResponseFieldMapper<Android_getSidebarQuery.CmsSidebarInfo?>
    {
  public override fun map(reader: ResponseReader): Android_getSidebarQuery.CmsSidebarInfo? =
      Android_getSidebarQuery.CmsSidebarInfo.invoke(reader)
}
