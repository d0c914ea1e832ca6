package com.torlanix.graphql.api.salePage

import e.d.a.g.t.q

public object MainInfoSalePageGiftListItemReader : Function1<q.a,
    Android_salePageQuery.SalePageGiftList> {
  /**
   * Each list item is read as an object through MainInfoSalePageGiftListReader.
   */
  public override fun invoke(reader: q.a): Android_salePageQuery.SalePageGiftList =
      reader.b(MainInfoSalePageGiftListReader)
}
