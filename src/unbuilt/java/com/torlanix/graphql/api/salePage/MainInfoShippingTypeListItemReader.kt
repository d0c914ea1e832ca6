package com.torlanix.graphql.api.salePage

import e.d.a.g.t.q

public object MainInfoShippingTypeListItemReader : Function1<q.a,
    Android_salePageQuery.ShippingTypeList> {
  /**
   * Each list item is read as an object through MainInfoShippingTypeListReader.
   */
  public override fun invoke(reader: q.a): Android_salePageQuery.ShippingTypeList =
      reader.b(MainInfoShippingTypeListReader)
}
