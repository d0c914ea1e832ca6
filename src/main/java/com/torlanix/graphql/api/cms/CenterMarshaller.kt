/*
 * Writes a nullable list of Data2 through a ListItemWriter, handing each element's own marshaller
 * to writeObject as one object item.
 */
package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Data2
import com.apollographql.apollo.api.internal.ResponseWriter

public object CenterMarshaller : Function2<List<Data2?>?, ResponseWriter.ListItemWriter, Unit> {
  override operator fun invoke(listItems: List<Data2?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing, while a null element still makes one writeObject call, with a
    // null marshaller.
    listItems?.forEach { listItem -> listItemWriter.writeObject(listItem?.marshaller()) }
  }
}
