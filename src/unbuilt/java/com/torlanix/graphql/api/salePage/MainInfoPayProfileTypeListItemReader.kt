package com.torlanix.graphql.api.salePage

import e.d.a.g.t.q

public object MainInfoPayProfileTypeListItemReader : Function1<q.a,
    Android_salePageQuery.PayProfileTypeList> {
  /**
   * Each list item is read as an object through MainInfoPayProfileTypeListReader.
   */
  public override fun invoke(reader: q.a): Android_salePageQuery.PayProfileTypeList =
      reader.b(MainInfoPayProfileTypeListReader)
}
