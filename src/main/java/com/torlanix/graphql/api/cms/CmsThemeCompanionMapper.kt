/*
 * Exposes CmsTheme.invoke as an Apollo ResponseFieldMapper, so code that expects a mapper can
 * build a CmsTheme from a reader.
 */
package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.CmsTheme
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class CmsThemeCompanionMapper : ResponseFieldMapper<CmsTheme> {
  override fun map(responseReader: ResponseReader): CmsTheme = CmsTheme.invoke(responseReader)
}
