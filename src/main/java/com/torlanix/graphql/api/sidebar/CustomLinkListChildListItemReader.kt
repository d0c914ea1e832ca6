package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads a ChildList list element through readObject, which hands a ResponseReader to CustomLinkListChildReader.
 */
public object CustomLinkListChildListItemReader : (ResponseReader.ListItemReader) ->
    Android_getSidebarQuery.ChildList {
  public override operator fun invoke(reader: ResponseReader.ListItemReader): Android_getSidebarQuery.ChildList =
      reader.readObject(CustomLinkListChildReader)
}
