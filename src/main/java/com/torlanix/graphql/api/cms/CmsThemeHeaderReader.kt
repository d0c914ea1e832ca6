/*
 * Function object that builds the query's Header from a ResponseReader by handing the reader to
 * Header.invoke.
 */
package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Header
import com.apollographql.apollo.api.internal.ResponseReader

public object CmsThemeHeaderReader : Function1<ResponseReader, Header> {
  override operator fun invoke(reader: ResponseReader): Header = Header.invoke(reader)
}
