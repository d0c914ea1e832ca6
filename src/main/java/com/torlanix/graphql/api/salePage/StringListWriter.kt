/*
 * Writes a nullable list of strings one element at a time, passing null elements through to
 * writeString.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

object StringListWriter : Function2<List<String?>?, ListItemWriter, Unit> {
  override fun invoke(list: List<String?>?, listItemWriter: ListItemWriter) {
    // A null list writes no elements at all.
    if(list != null) {
      for(listItem in list) {
        listItemWriter.writeString(listItem)
      }
    }
  }
}
