/*
 * Reads a single SkuPropertySetList element from a list by opening it as an object and passing the
 * nested reader to MainInfoSkuPropertySetListReader.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

public object MainInfoSkuPropertySetListItemReader : Function1<ResponseReader.ListItemReader,
    Android_salePageQuery.SkuPropertySetList> {
  public override fun invoke(reader: ResponseReader.ListItemReader): Android_salePageQuery.SkuPropertySetList =
      reader.readObject(MainInfoSkuPropertySetListReader)
}
