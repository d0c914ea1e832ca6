package com.torlanix.graphql.api.salePage

import e.d.a.g.t.q

public object MainInfoSkuPropertySetListItemReader : Function1<q.a,
    Android_salePageQuery.SkuPropertySetList> {
  /**
   * Each list item is read as an object through MainInfoSkuPropertySetListReader.
   */
  public override fun invoke(reader: q.a): Android_salePageQuery.SkuPropertySetList =
      reader.b(MainInfoSkuPropertySetListReader)
}
