/*
 * Wraps Data2.Fragments.invoke in an Apollo ResponseFieldMapper, so Data2's fragment holder is
 * built from the same reader that map receives.
 */
package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Data2
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class Data2FragmentsCompanionMapper : ResponseFieldMapper<Data2.Fragments> {
  override fun map(responseReader: ResponseReader): Data2.Fragments = Data2.Fragments.invoke(responseReader)
}
