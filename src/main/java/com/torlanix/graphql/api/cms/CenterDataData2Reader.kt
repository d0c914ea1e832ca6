/*
 * Function object that turns a ResponseReader into a Data2 by delegating to Data2.invoke;
 * CenterDataReader calls it for each list item.
 */
package com.torlanix.graphql.api.cms

import com.torlanix.graphql.api.cms.GetCmsPageWithHeaderQuery.Data2
import com.apollographql.apollo.api.internal.ResponseReader

public object CenterDataData2Reader : Function1<ResponseReader, Data2> {
  override operator fun invoke(reader: ResponseReader): Data2 = Data2.invoke(reader)
}
