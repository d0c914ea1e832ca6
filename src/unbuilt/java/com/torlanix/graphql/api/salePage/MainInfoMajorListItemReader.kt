package com.torlanix.graphql.api.salePage

import e.d.a.g.t.q

public object MainInfoMajorListItemReader : Function1<q.a, Android_salePageQuery.MajorList> {
  /**
   * Each list item is read as an object through MainInfoMajorListReader.
   */
  public override fun invoke(reader: q.a): Android_salePageQuery.MajorList = reader.b(MainInfoMajorListReader)
}
