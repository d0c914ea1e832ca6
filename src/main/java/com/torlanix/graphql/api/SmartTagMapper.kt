/*
 * Wraps SmartTag's companion invoke in a ResponseFieldMapper so that mapper-based code can produce
 * a SmartTag from a ResponseReader.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("FunctionName", "LocalVariableName", "RedundantExplicitType", "RedundantVisibilityModifier")
public class SmartTagMapper : ResponseFieldMapper<Android_smartTagDataQuery.SmartTag> {
  override fun `map`(reader: ResponseReader): Android_smartTagDataQuery.SmartTag =
      Android_smartTagDataQuery.SmartTag.invoke(reader)
}
