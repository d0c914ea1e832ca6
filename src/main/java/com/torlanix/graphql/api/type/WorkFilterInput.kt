/*
 * Carries one work filter for an Apollo GraphQL request: its marshaller writes key, then each data
 * string in list order, then the type's rawValue, so RANGE is sent as "Range".
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class WorkFilterInput(
        val key: String,
        val `data`: List<String>,
        val type: WorkFilterType
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        writer.writeString("key", key)
        writer.writeList("data") { listItemWriter ->
            `data`.forEach { listItemWriter.writeString(it) }
        }
        writer.writeString("type", type.rawValue)
    }
}
