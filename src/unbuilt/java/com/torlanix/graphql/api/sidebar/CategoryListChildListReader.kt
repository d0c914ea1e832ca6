package com.torlanix.graphql.api.sidebar

import e.d.a.g.t.q

/**
 * Reads a ChildList1 list element through reader.b, which hands a q to
 * CategoryListChildList1Reader.
 */
public object CategoryListChildListReader : (q.a) -> Android_getSidebarQuery.ChildList1 {
  public override operator fun invoke(reader: q.a): Android_getSidebarQuery.ChildList1 =
      reader.b(CategoryListChildList1Reader)
}
