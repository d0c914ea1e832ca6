/*
 * Stateless function object reading one CustomLinkListMenu, in the (ResponseReader) -> T form that
 * readObject accepts, as the list readers show.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

public object CmsSidebarInfoCustomLinkListMenuReader : (ResponseReader) ->
    Android_getSidebarQuery.CustomLinkListMenu {
  public override operator fun invoke(reader: ResponseReader): Android_getSidebarQuery.CustomLinkListMenu =
      Android_getSidebarQuery.CustomLinkListMenu.invoke(reader)
}
