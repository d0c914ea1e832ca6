package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Data1
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Parses one Data1 element from the reader it is handed.
 */
public object HeaderDataData1Reader : Function1<q, Data1> {
  override operator fun invoke(reader: q): Data1 = Data1.invoke(reader)
}
