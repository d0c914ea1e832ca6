/*
 * Reads one Data2 element of a list: readObject opens that item's nested ResponseReader, and
 * CenterDataData2Reader builds the Data2 from it.
 */
package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Data2
import com.apollographql.apollo.api.internal.ResponseReader

public object CenterDataReader : Function1<ResponseReader.ListItemReader, Data2> {
  override operator fun
      invoke(reader: ResponseReader.ListItemReader): Data2 =
      reader.readObject<Data2> { CenterDataData2Reader.invoke(it) }
}
