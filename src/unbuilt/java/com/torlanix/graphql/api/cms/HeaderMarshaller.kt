package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Data1
import e.d.a.g.t.u

/**
 * A null list writes nothing; a null element still writes a null entry.
 */
public object HeaderMarshaller : Function2<List<Data1?>?, u.a, Unit> {
  override operator fun invoke(listItems: List<Data1?>?, listItemWriter: u.a) {
    listItems?.forEach { listItem -> listItemWriter.d(listItem?.marshaller()) }
  }
}
