/*
 * Wraps the query's Paging.Fragments.invoke in an Apollo ResponseFieldMapper, so the fragment
 * holder is built from the same reader that map receives.
 */
package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Paging
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class PagingFragmentsCompanionMapper : ResponseFieldMapper<Paging.Fragments> {
  override fun map(responseReader: ResponseReader): Paging.Fragments = Paging.Fragments.invoke(responseReader)
}
