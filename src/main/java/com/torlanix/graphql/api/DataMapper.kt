/*
 * Exposes Android_smartTagDataQuery.Data's companion invoke as a ResponseFieldMapper for the
 * query's top-level result.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("FunctionName", "LocalVariableName", "RedundantExplicitType", "RedundantVisibilityModifier")
public class DataMapper : ResponseFieldMapper<Android_smartTagDataQuery.Data> {
  /**
   * Passes the same reader straight through and keeps no state between calls.
   */
  override fun `map`(reader: ResponseReader): Android_smartTagDataQuery.Data = Android_smartTagDataQuery.Data.invoke(reader)
}
