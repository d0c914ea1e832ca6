package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Data2
import e.d.a.g.t.q

/**
 * Reads one list element, converting it to Data2 via CenterDataData2Reader.
 */
public object CenterDataReader : Function1<q.a, Data2> {
  override operator fun
      invoke(reader: q.a): Data2 =
      reader.b<Data2> { CenterDataData2Reader.invoke(it) }
}
