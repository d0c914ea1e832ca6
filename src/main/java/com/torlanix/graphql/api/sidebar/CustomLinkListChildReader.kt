/*
 * Reads one ChildList object; CustomLinkListChildListItemReader hands it to readObject for each
 * list element.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

public object CustomLinkListChildReader : (ResponseReader) -> Android_getSidebarQuery.ChildList {
  public override operator fun invoke(reader: ResponseReader): Android_getSidebarQuery.ChildList =
      Android_getSidebarQuery.ChildList.invoke(reader)
}
