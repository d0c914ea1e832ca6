package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.InputType as j
import com.apollographql.apollo.api.internal.InputFieldMarshaller as f

/**
 * Input object sent as a GraphQL variable; the field names written below form the wire shape.
 */
data class WorkFilterInput(
        val key: String,
        val `data`: List<String>,
        val type: WorkFilterType
) : j {
    override fun marshaller(): f = f { writer ->
        writer.writeString("key", key)
        writer.writeList("data") { listItemWriter ->
            `data`.forEach { listItemWriter.writeString(it) }
        }
        writer.writeString("type", type.rawValue)
    }
}
