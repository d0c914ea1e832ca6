package com.torlanix.graphql.api.salePage

import e.d.a.g.t.u

public object MainInfoPointsPayPairsListWriter : Function2<
    List<Android_salePageQuery.PointsPayPairsList?>?,  u.a, Unit> {
  public override fun invoke(list: List<Android_salePageQuery.PointsPayPairsList?>?,
      listItemWriter: u.a) {
    // A null list writes nothing; null elements pass a null marshaller so list positions are kept.
    list?.forEach{
            listItemWriter.d(it?.marshaller())}
  }
}
