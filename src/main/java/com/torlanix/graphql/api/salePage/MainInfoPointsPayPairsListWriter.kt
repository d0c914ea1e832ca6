package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter as u

public object MainInfoPointsPayPairsListWriter : Function2<
    List<Android_salePageQuery.PointsPayPairsList?>?,  u.ListItemWriter, Unit> {
  public override fun invoke(list: List<Android_salePageQuery.PointsPayPairsList?>?,
      listItemWriter: u.ListItemWriter) {
    // A null list writes nothing; null elements pass a null marshaller so list positions are kept.
    list?.forEach{
            listItemWriter.writeObject(it?.marshaller())}
  }
}
