package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.PageContent
import e.d.a.g.t.n
import e.d.a.g.t.q

/**
 * Delegates PageContent parsing to PageContent's own invoke; keeps no state at all.
 */
public class PageContentCompanionMapper : n<PageContent> {
  override fun map(responseReader: q): PageContent = PageContent.invoke(responseReader)
}
