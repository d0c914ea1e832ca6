/*
 * Reads a single element of a string list by calling readString on the list item reader.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

public object MainInfoPayProfileTypeDefListItemReader : Function1<ResponseReader.ListItemReader, String> {
  public override fun invoke(reader: ResponseReader.ListItemReader): String = reader.readString()
}
