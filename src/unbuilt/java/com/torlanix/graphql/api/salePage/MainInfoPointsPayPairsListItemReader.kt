package com.torlanix.graphql.api.salePage

import e.d.a.g.t.q

public object MainInfoPointsPayPairsListItemReader : Function1<q.a,
    Android_salePageQuery.PointsPayPairsList> {
  /**
   * Each list item is read as an object through MainInfoPointsPayPairsListReader.
   */
  public override fun invoke(reader: q.a): Android_salePageQuery.PointsPayPairsList =
      reader.b(MainInfoPointsPayPairsListReader)
}
