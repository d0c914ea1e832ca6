package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader as q

public object MainInfoSkuPropertySetListItemReader : Function1<q.ListItemReader,
    Android_salePageQuery.SkuPropertySetList> {
  /**
   * Each list item is read as an object through MainInfoSkuPropertySetListReader.
   */
  public override fun invoke(reader: q.ListItemReader): Android_salePageQuery.SkuPropertySetList =
      reader.readObject(MainInfoSkuPropertySetListReader)
}
