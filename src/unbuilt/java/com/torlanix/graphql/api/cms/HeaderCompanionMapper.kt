package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Header
import e.d.a.g.t.n
import e.d.a.g.t.q

/**
 * Delegates Header parsing to Header's own invoke; keeps no state at all.
 */
public class HeaderCompanionMapper : n<Header> {
  override fun map(responseReader: q): Header = Header.invoke(responseReader)
}
