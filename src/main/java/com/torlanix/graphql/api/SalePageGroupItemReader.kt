/*
 * Function object that reads one GroupItem from a ResponseReader through the companion invoke, and
 * SalePageGroupItemsReader uses it for each list element.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseReader

import kotlin.jvm.functions.Function1

@Suppress("FunctionName", "LocalVariableName", "RedundantExplicitType", "RedundantVisibilityModifier")
internal object SalePageGroupItemReader : Function1<ResponseReader, Android_smartTagDataQuery.GroupItem> {
  override fun invoke(reader: ResponseReader): Android_smartTagDataQuery.GroupItem =
      Android_smartTagDataQuery.GroupItem.invoke(reader)
}
