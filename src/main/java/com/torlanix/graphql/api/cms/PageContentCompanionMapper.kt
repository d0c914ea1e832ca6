package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.PageContent
import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Delegates PageContent parsing to PageContent's own invoke; keeps no state at all.
 */
public class PageContentCompanionMapper : n<PageContent> {
  override fun map(responseReader: q): PageContent = PageContent.invoke(responseReader)
}
