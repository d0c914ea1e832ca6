package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Data2
import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Builds Data2's Fragments holder from the reader by delegating to Fragments' invoke.
 */
public class Data2FragmentsCompanionMapper : n<Data2.Fragments> {
  override fun map(responseReader: q): Data2.Fragments = Data2.Fragments.invoke(responseReader)
}
