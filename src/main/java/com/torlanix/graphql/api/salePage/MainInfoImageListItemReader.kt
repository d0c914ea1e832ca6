/*
 * Reads a single ImageList element from a list by opening it as an object and passing the nested
 * reader to MainInfoImageListReader.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

public object MainInfoImageListItemReader : Function1<ResponseReader.ListItemReader, Android_salePageQuery.ImageList> {
  public override fun invoke(reader: ResponseReader.ListItemReader): Android_salePageQuery.ImageList = reader.readObject(MainInfoImageListReader)
}
