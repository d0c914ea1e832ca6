package com.torlanix.graphql.api.salePage

import e.d.a.g.t.q

public object MainInfoImageListItemReader : Function1<q.a, Android_salePageQuery.ImageList> {
  /**
   * Each list item is read as an object through MainInfoImageListReader.
   */
  public override fun invoke(reader: q.a): Android_salePageQuery.ImageList = reader.b(MainInfoImageListReader)
}
