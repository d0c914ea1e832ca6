/*
 * Reads a single SalePageGiftList element from a list by opening it as an object and passing the
 * nested reader to MainInfoSalePageGiftListReader.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

public object MainInfoSalePageGiftListItemReader : Function1<ResponseReader.ListItemReader,
    Android_salePageQuery.SalePageGiftList> {
  public override fun invoke(reader: ResponseReader.ListItemReader): Android_salePageQuery.SalePageGiftList =
      reader.readObject(MainInfoSalePageGiftListReader)
}
