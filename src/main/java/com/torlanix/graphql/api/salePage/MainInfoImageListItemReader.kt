package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader as q

public object MainInfoImageListItemReader : Function1<q.ListItemReader, Android_salePageQuery.ImageList> {
  /**
   * Each list item is read as an object through MainInfoImageListReader.
   */
  public override fun invoke(reader: q.ListItemReader): Android_salePageQuery.ImageList = reader.readObject(MainInfoImageListReader)
}
