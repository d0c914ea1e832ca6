package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Data2
import e.d.a.g.t.u

/**
 * A null list writes nothing; a null element still writes a null entry.
 */
public object CenterMarshaller : Function2<List<Data2?>?, u.a, Unit> {
  override operator fun invoke(listItems: List<Data2?>?, listItemWriter: u.a) {
    listItems?.forEach { listItem -> listItemWriter.d(listItem?.marshaller()) }
  }
}
