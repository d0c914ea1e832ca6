/*
 * Stateless function object reading one ActivityMenu, in the (ResponseReader) -> T form that
 * readObject accepts.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

public object CmsSidebarInfoActivityMenuReader : (ResponseReader) ->
    Android_getSidebarQuery.ActivityMenu {
  public override operator fun invoke(reader: ResponseReader): Android_getSidebarQuery.ActivityMenu =
      Android_getSidebarQuery.ActivityMenu.invoke(reader)
}
