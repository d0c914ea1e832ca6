package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Center
import e.d.a.g.t.n
import e.d.a.g.t.q

/**
 * Hands the whole response reader to Center's own parsing; holds no state.
 */
public class CenterCompanionMapper : n<Center> {
  override fun map(responseReader: q): Center = Center.invoke(responseReader)
}
