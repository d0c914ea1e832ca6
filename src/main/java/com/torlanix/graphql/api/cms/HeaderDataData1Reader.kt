/*
 * Function object that builds a Data1 from a ResponseReader; HeaderDataReader calls it for each
 * list item.
 */
package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Data1
import com.apollographql.apollo.api.internal.ResponseReader

public object HeaderDataData1Reader : Function1<ResponseReader, Data1> {
  override operator fun invoke(reader: ResponseReader): Data1 = Data1.invoke(reader)
}
