/*
 * Reads a single ShippingTypeList element from a list by opening it as an object and passing the
 * nested reader to MainInfoShippingTypeListReader.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

public object MainInfoShippingTypeListItemReader : Function1<ResponseReader.ListItemReader,
    Android_salePageQuery.ShippingTypeList> {
  public override fun invoke(reader: ResponseReader.ListItemReader): Android_salePageQuery.ShippingTypeList =
      reader.readObject(MainInfoShippingTypeListReader)
}
