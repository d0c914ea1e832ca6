/*
 * Builds a PointsPayPairsList from a ResponseReader positioned on that object by delegating to the
 * PointsPayPairsList companion's invoke.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

public object MainInfoPointsPayPairsListReader : Function1<ResponseReader,
    Android_salePageQuery.PointsPayPairsList> {
  public override fun invoke(reader: ResponseReader): Android_salePageQuery.PointsPayPairsList =
      Android_salePageQuery.PointsPayPairsList.invoke(reader)}
