/*
 * Writes a nullable list of layout templates element by element, handing each item's marshaller to
 * the list-item writer.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

object LayoutTemplateListWriter : Function2<List<Android_salePage_extraQuery.LayoutTemplate?>?, ListItemWriter,
    Unit> {
  override fun invoke(list: List<Android_salePage_extraQuery.LayoutTemplate?>?, listItemWriter: ListItemWriter) {
    // A null list writes nothing, and a null item is not skipped: it passes a null marshaller to
    // writeObject.
    if(list != null) {
      for(listItem in list) {
        listItemWriter.writeObject(listItem?.marshaller())
      }
    }
  }
}
