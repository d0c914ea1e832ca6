package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Reads the CustomLinkListMenu object nested in CmsSidebarInfo, delegating all field parsing to
 * its invoke.
 */
public object CmsSidebarInfoCustomLinkListMenuReader : (q) ->
    Android_getSidebarQuery.CustomLinkListMenu {
  public override operator fun invoke(reader: q): Android_getSidebarQuery.CustomLinkListMenu =
      Android_getSidebarQuery.CustomLinkListMenu.invoke(reader)
}
