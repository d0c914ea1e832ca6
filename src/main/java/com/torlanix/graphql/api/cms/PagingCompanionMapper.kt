/*
 * Wraps the query's Paging.invoke in an Apollo ResponseFieldMapper, so Paging can be mapped from a
 * reader wherever a mapper is required.
 */
package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Paging
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class PagingCompanionMapper : ResponseFieldMapper<Paging> {
  override fun map(responseReader: ResponseReader): Paging = Paging.invoke(responseReader)
}
