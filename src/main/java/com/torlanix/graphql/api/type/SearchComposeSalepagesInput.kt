package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Each field defaults to an Input with null and false, so an unset field is left out of
 * the input rather than sent as an explicit null.
 */
data class SearchComposeSalepagesInput(
        val maxCount: Input<Int?> = Input.absent(),
        val orderBy: Input<String?> = Input.absent(),
        val categoryId: Input<Int?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer: InputFieldWriter ->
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
