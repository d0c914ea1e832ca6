package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.PageMetaData
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Parses the PageMetaData object by handing this reader to PageMetaData's invoke.
 */
public object CmsThemePageMetaDataReader : Function1<q, PageMetaData> {
  override operator fun invoke(reader: q): PageMetaData =
      reader.run { PageMetaData.invoke(this) }
}
