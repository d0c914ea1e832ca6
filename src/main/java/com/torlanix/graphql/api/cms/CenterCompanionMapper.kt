/*
 * Adapts Center.invoke to Apollo's ResponseFieldMapper, so a Center is built by passing the whole
 * reader straight through to it.
 */
package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Center
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class CenterCompanionMapper : ResponseFieldMapper<Center> {
  override fun map(responseReader: ResponseReader): Center = Center.invoke(responseReader)
}
