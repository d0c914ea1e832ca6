package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Paging
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Delegates Paging parsing wholly to Paging's own invoke on this reader.
 */
public object CenterPagingReader : Function1<q, Paging> {
  override operator fun invoke(reader: q): Paging = Paging.invoke(reader)
}
