/*
 * Writes GroupItem entries into a ListItemWriter in list order, with one writeObject call per
 * entry using that entry's marshaller.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

import kotlin.jvm.functions.Function2

@Suppress("FunctionName", "LocalVariableName", "RedundantExplicitType", "RedundantVisibilityModifier")
internal object SalePageGroupItemsWriter : Function2<List<Android_smartTagDataQuery.GroupItem?>?, ListItemWriter, Unit> {
  override fun invoke(list: List<Android_smartTagDataQuery.GroupItem?>?, listItemWriter: ListItemWriter) {
    // A null list produces no writeObject calls at all.
    if (list != null) {
      for (groupItem in list) {
        // A null entry is not skipped and passes a null marshaller.
        listItemWriter.writeObject(groupItem?.marshaller())
      }
    }
  }
}
