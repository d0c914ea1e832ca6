package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts CustomLinkList parsing to the ResponseFieldMapper interface by delegating to its invoke.
 */
public class CustomLinkListFieldMapper : ResponseFieldMapper<Android_getSidebarQuery.CustomLinkList?>
    {
  public override fun map(reader: ResponseReader): Android_getSidebarQuery.CustomLinkList? =
      Android_getSidebarQuery.CustomLinkList.invoke(reader)
}
