/*
 * Builds PageContent from a ResponseReader; the run block only binds the reader as this before
 * calling PageContent.invoke.
 */
package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.PageContent
import com.apollographql.apollo.api.internal.ResponseReader

public object PageMetaDataPageContentReader : Function1<ResponseReader, PageContent> {
  override operator fun invoke(reader: ResponseReader): PageContent =
      reader.run { PageContent.invoke(this) }
}
