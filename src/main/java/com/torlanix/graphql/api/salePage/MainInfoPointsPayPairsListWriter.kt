/*
 * Writes a list of PointsPayPairsList values item by item, using each element's own marshaller.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter

public object MainInfoPointsPayPairsListWriter : Function2<
    List<Android_salePageQuery.PointsPayPairsList?>?,  ResponseWriter.ListItemWriter, Unit> {
  public override fun invoke(list: List<Android_salePageQuery.PointsPayPairsList?>?,
      listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing at all, while a null element still calls writeObject, with null
    // in place of a marshaller.
    list?.forEach{
            listItemWriter.writeObject(it?.marshaller())}
  }
}
