package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Header
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Parses the Header object by passing the reader to Header's invoke.
 */
public object CmsThemeHeaderReader : Function1<q, Header> {
  override operator fun invoke(reader: q): Header = Header.invoke(reader)
}
