/*
 * Wraps Header.invoke in an Apollo ResponseFieldMapper, so a Header can be mapped from a reader
 * wherever a mapper is required.
 */
package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Header
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class HeaderCompanionMapper : ResponseFieldMapper<Header> {
  override fun map(responseReader: ResponseReader): Header = Header.invoke(responseReader)
}
