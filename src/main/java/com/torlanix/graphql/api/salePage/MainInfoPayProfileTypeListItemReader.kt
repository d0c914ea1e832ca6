/*
 * Reads a single PayProfileTypeList element from a list by opening it as an object and passing the
 * nested reader to MainInfoPayProfileTypeListReader.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

public object MainInfoPayProfileTypeListItemReader : Function1<ResponseReader.ListItemReader,
    Android_salePageQuery.PayProfileTypeList> {
  public override fun invoke(reader: ResponseReader.ListItemReader): Android_salePageQuery.PayProfileTypeList =
      reader.readObject(MainInfoPayProfileTypeListReader)
}
