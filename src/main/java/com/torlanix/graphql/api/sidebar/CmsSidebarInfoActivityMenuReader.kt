package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Reads the ActivityMenu object nested in CmsSidebarInfo, delegating all field parsing.
 */
public object CmsSidebarInfoActivityMenuReader : (q) ->
    Android_getSidebarQuery.ActivityMenu {
  public override operator fun invoke(reader: q): Android_getSidebarQuery.ActivityMenu =
      Android_getSidebarQuery.ActivityMenu.invoke(reader)
}
