/*
 * Carries promotion arguments for a GraphQL request: promotionSource is written on every call,
 * while promotionVersion is written only when defined and is absent by default.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class DataArguments(
    val promotionSource: String,
    val promotionVersion: Input<Int> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeString("promotionSource", promotionSource)
        if (promotionVersion.defined) {
            writer.writeInt("promotionVersion", promotionVersion.value)
        }
    }
}
