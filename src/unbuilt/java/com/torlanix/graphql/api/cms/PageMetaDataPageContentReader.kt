package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.PageContent
import e.d.a.g.t.q

/**
 * Parses the PageContent object by handing this reader to PageContent's invoke function.
 */
public object PageMetaDataPageContentReader : Function1<q, PageContent> {
  override operator fun invoke(reader: q): PageContent =
      reader.run { PageContent.invoke(this) }
}
