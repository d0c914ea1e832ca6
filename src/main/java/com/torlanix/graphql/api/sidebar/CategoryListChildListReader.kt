package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads a ChildList1 list element through readObject, which hands a ResponseReader to
 * CategoryListChildList1Reader.
 */
public object CategoryListChildListReader : (ResponseReader.ListItemReader) -> Android_getSidebarQuery.ChildList1 {
  public override operator fun invoke(reader: ResponseReader.ListItemReader): Android_getSidebarQuery.ChildList1 =
      reader.readObject(CategoryListChildList1Reader)
}
