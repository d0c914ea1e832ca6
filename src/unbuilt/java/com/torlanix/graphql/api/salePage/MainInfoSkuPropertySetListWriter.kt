package com.torlanix.graphql.api.salePage

import e.d.a.g.t.u

public object MainInfoSkuPropertySetListWriter : Function2<
    List<Android_salePageQuery.SkuPropertySetList?>?,  u.a, Unit> {
  public override fun invoke(list: List<Android_salePageQuery.SkuPropertySetList?>?,
      listItemWriter: u.a) {
    // A null list writes nothing; null elements pass a null marshaller so list positions are kept.
    list?.forEach{
            listItemWriter.d(it?.marshaller())}
  }
}
