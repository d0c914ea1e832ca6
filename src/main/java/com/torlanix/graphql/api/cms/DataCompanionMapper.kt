package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Data
import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Delegates parsing of the top-level Data to Data's own invoke function.
 */
public class DataCompanionMapper : n<Data> {
  override fun map(responseReader: q): Data = Data.invoke(responseReader)
}
