/*
 * Reads one Data1 element of a list: readObject opens that item's nested ResponseReader, and
 * HeaderDataData1Reader builds the Data1 from it.
 */
package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Data1
import com.apollographql.apollo.api.internal.ResponseReader

public object HeaderDataReader : Function1<ResponseReader.ListItemReader, Data1> {
  override operator fun
      invoke(reader: ResponseReader.ListItemReader): Data1 =
      reader.readObject<Data1> { HeaderDataData1Reader.invoke(it) }
}
