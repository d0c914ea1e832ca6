/*
 * Adapts the query's Data.invoke to Apollo's ResponseFieldMapper; QueryResponseFieldMapper has the
 * same body, so either one yields a Data.
 */
package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Data
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class DataCompanionMapper : ResponseFieldMapper<Data> {
  override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
}
