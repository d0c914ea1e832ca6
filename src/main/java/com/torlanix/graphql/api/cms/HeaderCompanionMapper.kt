package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Header
import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Delegates Header parsing to Header's own invoke; keeps no state at all.
 */
public class HeaderCompanionMapper : n<Header> {
  override fun map(responseReader: q): Header = Header.invoke(responseReader)
}
