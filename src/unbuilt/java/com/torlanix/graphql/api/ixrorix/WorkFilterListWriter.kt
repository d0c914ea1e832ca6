package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.type.WorkFilterInput
import e.d.a.g.t.g

/**
 * Writes every filter in order; null entries are written as null items, not skipped.
 */
class WorkFilterListWriter(private val `value`: List<WorkFilterInput?>) : g.b {
  override fun write(listItemWriter: g.a) {
    value.forEach { listItem ->
      listItemWriter.b(listItem?.marshaller())
    }
  }
}
