package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.CmsTheme
import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Delegates CmsTheme parsing to CmsTheme's own invoke; holds no state at all.
 */
public class CmsThemeCompanionMapper : n<CmsTheme> {
  override fun map(responseReader: q): CmsTheme = CmsTheme.invoke(responseReader)
}
