/*
 * Writes each string of a list through writeString in order. A null list makes no calls, and a
 * null entry is passed on as null.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

import kotlin.jvm.functions.Function2

@Suppress("FunctionName", "LocalVariableName", "RedundantExplicitType", "RedundantVisibilityModifier")
internal object TagTextsWriter : Function2<List<String?>?, ListItemWriter, Unit> {
  override fun invoke(list: List<String?>?, listItemWriter: ListItemWriter) {
    if (list != null) {
      for (text in list) {
        listItemWriter.writeString(text)
      }
    }
  }
}
