package com.torlanix.graphql.api.ixrorix

import e.d.a.g.t.f
import e.d.a.g.t.g

class VariablesMarshaller(private val variables: Android_getIxroRixAndFilterQuery) : f {
  override fun marshal(writer: g) {
    writer.a("shopId", variables.shopId)
    // The flag in b separates "not provided" from an explicit null, so omitted options are left
    // out of the variables.
    if (variables.boardPagingOpts.b) {
      writer.c("boardPagingOpts", variables.boardPagingOpts.a?.marshaller())
    }
    if (variables.workPagingOpts.b) {
      writer.c("workPagingOpts", variables.workPagingOpts.a?.marshaller())
    }
    if (variables.workFilters.b) {
      // A provided null list is sent as null, since let skips the writer.
      writer.d("workFilters", variables.workFilters.a?.let(::WorkFilterListWriter))
    }
  }
}
