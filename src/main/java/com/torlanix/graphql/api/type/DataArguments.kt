package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Input as Optional
import com.apollographql.apollo.api.internal.InputFieldMarshaller as Marshaller

data class DataArguments(
    val promotionSource: String,
    val promotionVersion: Optional<Int> = Optional.absent()
) : InputType {
    /**
     * promotionSource is required and always written; promotionVersion is written only when
     * defined.
     */
    override fun marshaller(): Marshaller = Marshaller { writer ->
        writer.writeString("promotionSource", promotionSource)
        if (promotionVersion.defined) {
            writer.writeInt("promotionVersion", promotionVersion.value)
        }
    }
}
