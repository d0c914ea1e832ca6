package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Data
import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Root mapper for the query response; parses top-level Data through Data's invoke.
 */
public class QueryResponseFieldMapper : n<Data> {
  override fun map(responseReader: q): Data = Data.invoke(responseReader)
}
