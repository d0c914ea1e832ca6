package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Data1
import e.d.a.g.t.n
import e.d.a.g.t.q

/**
 * Builds Data1's Fragments holder from the reader by delegating to Fragments' invoke.
 */
public class Data1FragmentsCompanionMapper : n<Data1.Fragments> {
  override fun map(responseReader: q): Data1.Fragments = Data1.Fragments.invoke(responseReader)
}
