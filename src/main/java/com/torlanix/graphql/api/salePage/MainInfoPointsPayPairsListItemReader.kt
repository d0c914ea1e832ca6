/*
 * Reads a single PointsPayPairsList element from a list by opening it as an object and passing the
 * nested reader to MainInfoPointsPayPairsListReader.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

public object MainInfoPointsPayPairsListItemReader : Function1<ResponseReader.ListItemReader,
    Android_salePageQuery.PointsPayPairsList> {
  public override fun invoke(reader: ResponseReader.ListItemReader): Android_salePageQuery.PointsPayPairsList =
      reader.readObject(MainInfoPointsPayPairsListReader)
}
