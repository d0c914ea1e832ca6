/*
 * Serializes PromotionPrice entries into a ListItemWriter with one writeObject call per entry,
 * leaving each entry's fields to its marshaller.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

import kotlin.jvm.functions.Function2

@Suppress("FunctionName", "LocalVariableName", "RedundantExplicitType", "RedundantVisibilityModifier")
internal object ProductListPromotionPricesWriter : Function2<List<Android_smartTagDataQuery.PromotionPrice?>?, ListItemWriter, Unit> {
  override fun invoke(list: List<Android_smartTagDataQuery.PromotionPrice?>?, listItemWriter: ListItemWriter) {
    // Nothing is written when the list itself is null.
    if (list != null) {
      for (promotionPrice in list) {
        // Null entries pass a null marshaller rather than being skipped.
        listItemWriter.writeObject(promotionPrice?.marshaller())
      }
    }
  }
}
