/*
 * Writes ChildList items into a list: nothing for a null list, otherwise one writeObject call per
 * element, so [a, null] gives two calls.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseWriter

public object CustomLinkListChildWriter : (List<Android_getSidebarQuery.ChildList?>?,
    ResponseWriter.ListItemWriter) -> Unit {
  public override operator fun invoke(value: List<Android_getSidebarQuery.ChildList?>?,
      listItemWriter: ResponseWriter.ListItemWriter): Unit {
    value?.forEach {
      // A null element passes null instead of a marshaller.
      listItemWriter.writeObject(it?.marshaller())
    }
  }
}
