/*
 * Writes the workFilters variable list into GraphQL input, one object per entry, in list order.
 */
package com.torlanix.graphql.api.ixrorix

import com.torlanix.graphql.api.type.WorkFilterInput
import com.apollographql.apollo.api.internal.InputFieldWriter

class WorkFilterListWriter(private val `value`: List<WorkFilterInput?>) : InputFieldWriter.ListWriter {
  override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
    // A null entry hands writeObject a null marshaller instead of being skipped.
    value.forEach { listItem ->
      listItemWriter.writeObject(listItem?.marshaller())
    }
  }
}
