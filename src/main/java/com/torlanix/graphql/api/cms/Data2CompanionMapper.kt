/*
 * Wraps Data2.invoke in an Apollo ResponseFieldMapper, so a Data2 can be mapped from a reader
 * wherever a mapper is required.
 */
package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Data2
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class Data2CompanionMapper : ResponseFieldMapper<Data2> {
  override fun map(responseReader: ResponseReader): Data2 = Data2.invoke(responseReader)
}
