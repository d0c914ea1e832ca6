/*
 * Wraps PageContent.invoke in an Apollo ResponseFieldMapper, so PageContent can be mapped from a
 * reader wherever a mapper is required by callers.
 */
package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.PageContent
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class PageContentCompanionMapper : ResponseFieldMapper<PageContent> {
  override fun map(responseReader: ResponseReader): PageContent = PageContent.invoke(responseReader)
}
