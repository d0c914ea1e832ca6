package com.torlanix.graphql.api.type

import e.d.a.g.j
import e.d.a.g.t.f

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
        writer.b("data") { listItemWriter ->
            `data`.forEach { listItemWriter.a(it) }
        }
        writer.writeString("type", type.rawValue)
    }
}
