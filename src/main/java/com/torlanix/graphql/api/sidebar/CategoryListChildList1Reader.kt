package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads one ChildList1 object from a ResponseReader by delegating.
 */
public object CategoryListChildList1Reader : (ResponseReader) -> Android_getSidebarQuery.ChildList1 {
  public override operator fun invoke(reader: ResponseReader): Android_getSidebarQuery.ChildList1 =
      Android_getSidebarQuery.ChildList1.invoke(reader)
}
