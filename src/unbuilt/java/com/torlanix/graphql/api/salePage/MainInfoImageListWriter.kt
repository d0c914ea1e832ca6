package com.torlanix.graphql.api.salePage

import e.d.a.g.t.u

public object MainInfoImageListWriter : Function2<List<Android_salePageQuery.ImageList?>?, u.a,
    Unit> {
  public override fun invoke(list: List<Android_salePageQuery.ImageList?>?, listItemWriter: u.a)
      {
    // A null list writes nothing; a null element still writes a null entry, keeping positions.
    list?.forEach{
            listItemWriter.d(it?.marshaller())}
  }
}
