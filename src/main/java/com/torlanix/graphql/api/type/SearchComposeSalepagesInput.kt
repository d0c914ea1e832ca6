package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.InputType as GraphqlInput
import com.apollographql.apollo.api.Input as OptionalInput
import com.apollographql.apollo.api.internal.InputFieldMarshaller as InputMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter as InputWriter

/**
 * Each field defaults to an OptionalInput with null and false, so an unset field is left out of
 * the input rather than sent as an explicit null.
 */
data class SearchComposeSalepagesInput(
        val maxCount: OptionalInput<Int?> = OptionalInput.absent(),
        val orderBy: OptionalInput<String?> = OptionalInput.absent(),
        val categoryId: OptionalInput<Int?> = OptionalInput.absent()
) : GraphqlInput {
  override fun marshaller(): InputMarshaller = InputMarshaller.invoke { writer: InputWriter ->
    // Only fields flagged as defined are written
    if (maxCount.defined) {
      writer.writeInt("maxCount", maxCount.value)
    }
    if (orderBy.defined) {
      writer.writeString("orderBy", orderBy.value)
    }
    if (categoryId.defined) {
      writer.writeInt("categoryId", categoryId.value)
    }
  }
}
