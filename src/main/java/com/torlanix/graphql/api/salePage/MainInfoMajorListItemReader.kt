package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader as q

public object MainInfoMajorListItemReader : Function1<q.ListItemReader, Android_salePageQuery.MajorList> {
  /**
   * Each list item is read as an object through MainInfoMajorListReader.
   */
  public override fun invoke(reader: q.ListItemReader): Android_salePageQuery.MajorList = reader.readObject(MainInfoMajorListReader)
}
