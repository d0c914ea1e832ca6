package com.torlanix.graphql.api.ixrorix

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class VariablesMarshaller(private val variables: Android_getIxroRixAndFilterQuery) : InputFieldMarshaller {
  override fun marshal(writer: InputFieldWriter) {
    writer.writeInt("shopId", variables.shopId)
    // The defined flag separates "not provided" from an explicit null, so omitted options are left
    // out of the variables.
    if (variables.boardPagingOpts.defined) {
      writer.writeObject("boardPagingOpts", variables.boardPagingOpts.value?.marshaller())
    }
    if (variables.workPagingOpts.defined) {
      writer.writeObject("workPagingOpts", variables.workPagingOpts.value?.marshaller())
    }
    if (variables.workFilters.defined) {
      // A provided null list is sent as null, since let skips the writer.
      writer.writeList("workFilters", variables.workFilters.value?.let(::WorkFilterListWriter))
    }
  }
}
