/*
 * Writes ChildList1 items into a list, one writeObject call per element, and writes nothing at all
 * when the list itself is null.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseWriter

public object CategoryListChildListWriter : (List<Android_getSidebarQuery.ChildList1?>?, ResponseWriter.ListItemWriter) -> Unit {
  public override operator fun invoke(value: List<Android_getSidebarQuery.ChildList1?>?, listItemWriter: ResponseWriter.ListItemWriter): Unit {
    value?.forEach {
      // Null elements still make a call with null, so [a, null] gives two calls.
      listItemWriter.writeObject(it?.marshaller())
    }
  }
}
