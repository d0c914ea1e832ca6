package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Data2
import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Delegates Data2 parsing to Data2's own invoke; keeps no state between calls.
 */
public class Data2CompanionMapper : n<Data2> {
  override fun map(responseReader: q): Data2 = Data2.invoke(responseReader)
}
