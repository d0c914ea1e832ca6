package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Reads one ChildList object for a CustomLinkList by delegating.
 */
public object CustomLinkListChildReader : (q) -> Android_getSidebarQuery.ChildList {
  public override operator fun invoke(reader: q): Android_getSidebarQuery.ChildList =
      Android_getSidebarQuery.ChildList.invoke(reader)
}
