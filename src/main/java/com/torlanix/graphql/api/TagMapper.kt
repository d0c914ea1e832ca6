/*
 * Wraps Tag's companion invoke in a ResponseFieldMapper, so code expecting a mapper can read a Tag
 * from a ResponseReader.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("FunctionName", "LocalVariableName", "RedundantExplicitType", "RedundantVisibilityModifier")
public class TagMapper : ResponseFieldMapper<Android_smartTagDataQuery.Tag> {
  override fun `map`(reader: ResponseReader): Android_smartTagDataQuery.Tag =
      Android_smartTagDataQuery.Tag.invoke(reader)
}
