package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Reads one ChildList1 object from a q reader by delegating.
 */
public object CategoryListChildList1Reader : (q) -> Android_getSidebarQuery.ChildList1 {
  public override operator fun invoke(reader: q): Android_getSidebarQuery.ChildList1 =
      Android_getSidebarQuery.ChildList1.invoke(reader)
}
