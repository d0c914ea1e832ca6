/*
 * Function object that builds a CmsTheme from a ResponseReader by delegating directly to
 * CmsTheme.invoke.
 */
package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.CmsTheme
import com.apollographql.apollo.api.internal.ResponseReader

public object DataCmsThemeReader : Function1<ResponseReader, CmsTheme> {
  override operator fun invoke(reader: ResponseReader): CmsTheme = CmsTheme.invoke(reader)
}
