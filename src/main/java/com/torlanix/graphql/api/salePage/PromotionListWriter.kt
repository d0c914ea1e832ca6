/*
 * Writes a nullable list of PromotionTargetMemberTierList items one by one, passing each item's
 * marshaller to the list-item writer.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

object PromotionListWriter : Function2<List<Android_salePage_extraQuery.PromotionTargetMemberTierList?>?,
    ListItemWriter, Unit> {
  override fun invoke(list: List<Android_salePage_extraQuery.PromotionTargetMemberTierList?>?,
      listItemWriter: ListItemWriter) {
    // A null list writes nothing; a null item gives writeObject a null marshaller rather than
    // being dropped.
    if(list != null) {
      for(listItem in list) {
        listItemWriter.writeObject(listItem?.marshaller())
      }
    }
  }
}
