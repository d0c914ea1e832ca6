/*
 * Writes Feed items into a list with one writeObject call per element; a null list writes nothing,
 * and null elements pass null.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseWriter

public object CouponListFeedWriter : (List<Android_getSidebarQuery.Feed?>?, ResponseWriter.ListItemWriter) ->
    Unit {
  public override operator fun invoke(value: List<Android_getSidebarQuery.Feed?>?, listItemWriter:
      ResponseWriter.ListItemWriter): Unit {
    value?.forEach {
      listItemWriter.writeObject(it?.marshaller())
    }
  }
}
