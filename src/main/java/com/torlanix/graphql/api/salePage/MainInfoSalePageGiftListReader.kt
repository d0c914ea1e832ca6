package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader as q

public object MainInfoSalePageGiftListReader : Function1<q,
    Android_salePageQuery.SalePageGiftList> {
  /**
   * Stateless singleton forwarding an object reader to the SalePageGiftList companion invoke.
   */
  public override fun invoke(reader: q): Android_salePageQuery.SalePageGiftList =
      Android_salePageQuery.SalePageGiftList.invoke(reader)}
