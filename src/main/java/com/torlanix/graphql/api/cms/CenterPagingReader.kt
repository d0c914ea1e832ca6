/*
 * Function object that builds the query's Paging from a ResponseReader by handing the reader to
 * Paging.invoke.
 */
package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Paging
import com.apollographql.apollo.api.internal.ResponseReader

public object CenterPagingReader : Function1<ResponseReader, Paging> {
  override operator fun invoke(reader: ResponseReader): Paging = Paging.invoke(reader)
}
