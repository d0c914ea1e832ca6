package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseWriter as u

public object MainInfoImageListWriter : Function2<List<Android_salePageQuery.ImageList?>?, u.ListItemWriter,
    Unit> {
  public override fun invoke(list: List<Android_salePageQuery.ImageList?>?, listItemWriter: u.ListItemWriter)
      {
    // A null list writes nothing; a null element still writes a null entry, keeping positions.
    list?.forEach{
            listItemWriter.writeObject(it?.marshaller())}
  }
}
