/*
 * Wraps Data1.invoke in an Apollo ResponseFieldMapper, so a Data1 can be mapped from a reader
 * wherever a mapper is required.
 */
package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Data1
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class Data1CompanionMapper : ResponseFieldMapper<Data1> {
  override fun map(responseReader: ResponseReader): Data1 = Data1.invoke(responseReader)
}
