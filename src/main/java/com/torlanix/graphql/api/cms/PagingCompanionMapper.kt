package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Paging
import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Delegates Paging parsing to Paging's own invoke; keeps no state at all.
 */
public class PagingCompanionMapper : n<Paging> {
  override fun map(responseReader: q): Paging = Paging.invoke(responseReader)
}
