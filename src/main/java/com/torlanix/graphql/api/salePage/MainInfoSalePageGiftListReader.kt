/*
 * Builds a SalePageGiftList from a ResponseReader positioned on that object by delegating to the
 * SalePageGiftList companion's invoke.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

public object MainInfoSalePageGiftListReader : Function1<ResponseReader,
    Android_salePageQuery.SalePageGiftList> {
  public override fun invoke(reader: ResponseReader): Android_salePageQuery.SalePageGiftList =
      Android_salePageQuery.SalePageGiftList.invoke(reader)}
