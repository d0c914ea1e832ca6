/*
 * Builds PageMetaData from a ResponseReader; the run block only binds the reader as this before
 * calling PageMetaData.invoke.
 */
package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.PageMetaData
import com.apollographql.apollo.api.internal.ResponseReader

public object CmsThemePageMetaDataReader : Function1<ResponseReader, PageMetaData> {
  override operator fun invoke(reader: ResponseReader): PageMetaData =
      reader.run { PageMetaData.invoke(this) }
}
