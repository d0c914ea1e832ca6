package com.torlanix.graphql.api.type

import e.d.a.g.j as GraphqlInput
import e.d.a.g.i as OptionalInput
import e.d.a.g.t.f as InputMarshaller
import e.d.a.g.t.g as InputWriter

/**
 * Each field defaults to an OptionalInput with null and false, so an unset field is left out of
 * the input rather than sent as an explicit null.
 */
data class SearchComposeSalepagesInput(
        val maxCount: OptionalInput<Int?> = OptionalInput(null, false),
        val orderBy: OptionalInput<String?> = OptionalInput(null, false),
        val categoryId: OptionalInput<Int?> = OptionalInput(null, false)
) : GraphqlInput {
  override fun marshaller(): InputMarshaller = InputMarshaller.invoke { writer: InputWriter ->
    // Only fields flagged as defined are written
    if (maxCount.b) {
      writer.a("maxCount", maxCount.a)
    }
    if (orderBy.b) {
      writer.writeString("orderBy", orderBy.a)
    }
    if (categoryId.b) {
      writer.a("categoryId", categoryId.a)
    }
  }
}
