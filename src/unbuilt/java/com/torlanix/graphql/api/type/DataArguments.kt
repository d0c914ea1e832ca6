package com.torlanix.graphql.api.type

import apicore.InputType
import apicore.Optional
import marshalling.Marshaller

data class DataArguments(
    val promotionSource: String,
    val promotionVersion: Optional<Int> = Optional(null, false)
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
