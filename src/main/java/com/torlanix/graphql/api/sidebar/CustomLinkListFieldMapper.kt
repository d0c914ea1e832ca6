package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Adapts CustomLinkList parsing to the n mapper interface by delegating to its invoke.
 */
public class CustomLinkListFieldMapper : n<Android_getSidebarQuery.CustomLinkList?>
    {
  public override fun map(reader: q): Android_getSidebarQuery.CustomLinkList? =
      Android_getSidebarQuery.CustomLinkList.invoke(reader)
}
