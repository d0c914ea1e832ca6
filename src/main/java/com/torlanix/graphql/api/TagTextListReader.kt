/*
 * Reads one element of a string list by calling readString on the list item reader and returns it
 * as a String.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader

import kotlin.jvm.functions.Function1

@Suppress("FunctionName", "LocalVariableName", "RedundantExplicitType", "RedundantVisibilityModifier")
internal object TagTextListReader : Function1<ListItemReader, String> {
  override fun invoke(reader: ListItemReader): String = reader.readString()
}
