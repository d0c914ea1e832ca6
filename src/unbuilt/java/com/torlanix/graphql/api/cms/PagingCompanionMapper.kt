package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Paging
import e.d.a.g.t.n
import e.d.a.g.t.q

/**
 * Delegates Paging parsing to Paging's own invoke; keeps no state at all.
 */
public class PagingCompanionMapper : n<Paging> {
  override fun map(responseReader: q): Paging = Paging.invoke(responseReader)
}
