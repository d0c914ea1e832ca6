/*
 * Wraps Data1.Fragments.invoke in an Apollo ResponseFieldMapper, so Data1's fragment holder is
 * built from the same reader that map receives.
 */
package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Data1
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class Data1FragmentsCompanionMapper : ResponseFieldMapper<Data1.Fragments> {
  override fun map(responseReader: ResponseReader): Data1.Fragments = Data1.Fragments.invoke(responseReader)
}
