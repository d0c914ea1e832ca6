/*
 * Reads one list element as a GroupItem: readObject supplies a ResponseReader for the element,
 * which SalePageGroupItemReader turns into a GroupItem.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader

import kotlin.jvm.functions.Function1

@Suppress("FunctionName", "LocalVariableName", "RedundantExplicitType", "RedundantVisibilityModifier")
internal object SalePageGroupItemsReader : Function1<ListItemReader, Android_smartTagDataQuery.GroupItem> {
  override fun invoke(reader: ListItemReader): Android_smartTagDataQuery.GroupItem =
      reader.readObject<Android_smartTagDataQuery.GroupItem> { SalePageGroupItemReader(it) }
}
