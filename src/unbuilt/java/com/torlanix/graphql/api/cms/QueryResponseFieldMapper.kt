package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Data
import e.d.a.g.t.n
import e.d.a.g.t.q

/**
 * Root mapper for the query response; parses top-level Data through Data's invoke.
 */
public class QueryResponseFieldMapper : n<Data> {
  override fun map(responseReader: q): Data = Data.invoke(responseReader)
}
