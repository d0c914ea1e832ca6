/*
 * Writes a list of DisplayTag entries item by item, each through its own marshaller.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

import kotlin.jvm.functions.Function2

@Suppress("FunctionName", "LocalVariableName", "RedundantExplicitType", "RedundantVisibilityModifier")
internal object ProductListDisplayTagsWriter : Function2<List<Android_smartTagDataQuery.DisplayTag?>?, ListItemWriter, Unit> {
  override fun invoke(list: List<Android_smartTagDataQuery.DisplayTag?>?, listItemWriter: ListItemWriter) {
    // A null list makes no writer calls.
    if (list != null) {
      for (displayTag in list) {
        // A null entry still gets one writeObject call, with a null marshaller.
        listItemWriter.writeObject(displayTag?.marshaller())
      }
    }
  }
}
