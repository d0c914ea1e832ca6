package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.CmsTheme
import e.d.a.g.t.n
import e.d.a.g.t.q

/**
 * Delegates CmsTheme parsing to CmsTheme's own invoke; holds no state at all.
 */
public class CmsThemeCompanionMapper : n<CmsTheme> {
  override fun map(responseReader: q): CmsTheme = CmsTheme.invoke(responseReader)
}
