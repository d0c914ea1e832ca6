package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Paging
import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Builds Paging's Fragments holder from the reader by delegating to Fragments' invoke.
 */
public class PagingFragmentsCompanionMapper : n<Paging.Fragments> {
  override fun map(responseReader: q): Paging.Fragments = Paging.Fragments.invoke(responseReader)
}
