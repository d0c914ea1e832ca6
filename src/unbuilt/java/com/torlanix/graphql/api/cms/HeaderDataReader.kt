package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Data1
import e.d.a.g.t.q

/**
 * Reads one list element, converting it to Data1 via HeaderDataData1Reader.
 */
public object HeaderDataReader : Function1<q.a, Data1> {
  override operator fun
      invoke(reader: q.a): Data1 =
      reader.b<Data1> { HeaderDataData1Reader.invoke(it) }
}
