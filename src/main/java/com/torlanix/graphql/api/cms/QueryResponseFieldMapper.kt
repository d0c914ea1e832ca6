/*
 * Maps the whole response to the query's Data through Data.invoke, with the same body as
 * DataCompanionMapper, as an Apollo ResponseFieldMapper.
 */
package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Data
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class QueryResponseFieldMapper : ResponseFieldMapper<Data> {
  override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
}
