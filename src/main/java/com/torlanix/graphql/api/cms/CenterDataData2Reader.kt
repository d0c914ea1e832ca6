package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Data2
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Parses one Data2 element from the reader it is handed.
 */
public object CenterDataData2Reader : Function1<q, Data2> {
  override operator fun invoke(reader: q): Data2 = Data2.invoke(reader)
}
