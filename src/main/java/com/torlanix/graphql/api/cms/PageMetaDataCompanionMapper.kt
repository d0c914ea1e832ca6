package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.PageMetaData
import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Delegates PageMetaData parsing to PageMetaData's own invoke; keeps no state between calls.
 */
public class PageMetaDataCompanionMapper : n<PageMetaData> {
  override fun map(responseReader: q): PageMetaData = PageMetaData.invoke(responseReader)
}
