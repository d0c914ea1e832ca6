package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Center
import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Hands the whole response reader to Center's own parsing; holds no state.
 */
public class CenterCompanionMapper : n<Center> {
  override fun map(responseReader: q): Center = Center.invoke(responseReader)
}
