package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Center
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Parses the Center object by passing this reader to Center's invoke.
 */
public object CmsThemeCenterReader : Function1<q, Center> {
  override operator fun invoke(reader: q): Center = reader.run { Center.invoke(this) }
}
