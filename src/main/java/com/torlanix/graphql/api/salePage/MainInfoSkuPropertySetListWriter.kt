package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter as u

public object MainInfoSkuPropertySetListWriter : Function2<
    List<Android_salePageQuery.SkuPropertySetList?>?,  u.ListItemWriter, Unit> {
  public override fun invoke(list: List<Android_salePageQuery.SkuPropertySetList?>?,
      listItemWriter: u.ListItemWriter) {
    // A null list writes nothing; null elements pass a null marshaller so list positions are kept.
    list?.forEach{
            listItemWriter.writeObject(it?.marshaller())}
  }
}
