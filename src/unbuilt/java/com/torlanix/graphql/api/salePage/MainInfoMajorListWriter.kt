package com.torlanix.graphql.api.salePage

import e.d.a.g.t.u

public object MainInfoMajorListWriter : Function2<List<Android_salePageQuery.MajorList?>?,  u.a,
    Unit> {
  public override fun invoke(list: List<Android_salePageQuery.MajorList?>?, listItemWriter: u.a) {
    // A null list writes nothing; a null element still writes a null entry, keeping positions.
    list?.forEach{
            listItemWriter.d(it?.marshaller())}
  }
}
