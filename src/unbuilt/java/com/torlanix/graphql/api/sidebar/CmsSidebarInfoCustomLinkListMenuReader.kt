package com.torlanix.graphql.api.sidebar

import e.d.a.g.t.q

/**
 * Reads the CustomLinkListMenu object nested in CmsSidebarInfo, delegating all field parsing to
 * its invoke.
 */
public object CmsSidebarInfoCustomLinkListMenuReader : (q) ->
    Android_getSidebarQuery.CustomLinkListMenu {
  public override operator fun invoke(reader: q): Android_getSidebarQuery.CustomLinkListMenu =
      Android_getSidebarQuery.CustomLinkListMenu.invoke(reader)
}
