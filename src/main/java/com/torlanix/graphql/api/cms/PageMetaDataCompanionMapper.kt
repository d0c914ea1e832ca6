/*
 * Wraps PageMetaData.invoke in an Apollo ResponseFieldMapper, so PageMetaData can be mapped from a
 * reader wherever a mapper is required by callers.
 */
package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.PageMetaData
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class PageMetaDataCompanionMapper : ResponseFieldMapper<PageMetaData> {
  override fun map(responseReader: ResponseReader): PageMetaData = PageMetaData.invoke(responseReader)
}
