/*
 * Writes a nullable list of NotKeyPropertyList items one by one, passing each item's marshaller to
 * the list-item writer.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

object NotKeyPropertyListListWriter : Function2<List<Android_salePage_extraQuery.NotKeyPropertyList?>?,
    ListItemWriter, Unit> {
  override fun invoke(list: List<Android_salePage_extraQuery.NotKeyPropertyList?>?, listItemWriter: ListItemWriter) {
    // A null list writes nothing; a null item stays in place and gives writeObject a null
    // marshaller.
    if(list != null) {
      for(listItem in list) {
        listItemWriter.writeObject(listItem?.marshaller())
      }
    }
  }
}
