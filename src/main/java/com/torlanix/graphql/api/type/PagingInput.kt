package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Paging of a list query: count items from startIndex; an absent count leaves the size to the
 * server.
 */
data class PagingInput(
  val count: Input<Int> = Input.absent(),
  val startIndex: Int
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (this@PagingInput.count.defined) {
      writer.writeInt("count", this@PagingInput.count.value)
    }
    writer.writeInt("startIndex", this@PagingInput.startIndex)
  }
}
