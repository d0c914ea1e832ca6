package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Data2
import e.d.a.g.t.n
import e.d.a.g.t.q

/**
 * Builds Data2's Fragments holder from the reader by delegating to Fragments' invoke.
 */
public class Data2FragmentsCompanionMapper : n<Data2.Fragments> {
  override fun map(responseReader: q): Data2.Fragments = Data2.Fragments.invoke(responseReader)
}
