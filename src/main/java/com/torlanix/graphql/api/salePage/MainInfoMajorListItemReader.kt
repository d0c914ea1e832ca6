/*
 * Reads a single MajorList element from a list by opening it as an object and passing the nested
 * reader to MainInfoMajorListReader.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

public object MainInfoMajorListItemReader : Function1<ResponseReader.ListItemReader, Android_salePageQuery.MajorList> {
  public override fun invoke(reader: ResponseReader.ListItemReader): Android_salePageQuery.MajorList = reader.readObject(MainInfoMajorListReader)
}
