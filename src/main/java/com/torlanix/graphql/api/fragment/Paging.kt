/*
 * Maps the Paging GraphQL fragment between an Apollo response and a Kotlin value. The companion's
 * invoke reads the four fields from a ResponseReader by index into RESPONSE_FIELDS, and Mapper
 * hands invoke to Apollo. marshaller writes the same fields back in the same index order, so the
 * array, invoke and marshaller must change together.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Parsed form of the Paging fragment: the index of the next page (-1 at the end), the page size
 * and the total.
 */
data class Paging(
    val __typename: String = "Paging",
    val next: Int?,
    val length: Int?,
    val totalLength: Int?
) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeInt(RESPONSE_FIELDS[1], next)
        writer.writeInt(RESPONSE_FIELDS[2], length)
        writer.writeInt(RESPONSE_FIELDS[3], totalLength)
    }

    class Mapper : ResponseFieldMapper<Paging> {
        override fun map(responseReader: ResponseReader): Paging = Paging(responseReader)
    }

    companion object {
        @JvmField
        val POSSIBLE_TYPES: List<String> = listOf("Paging")

        /**
         * Index order is shared with invoke and marshaller. Only __typename is marked
         * non-optional, so the three counters may come back null.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("next", "next", null, true, null),
            ResponseField.forInt("length", "length", null, true, null),
            ResponseField.forInt("totalLength", "totalLength", null, true, null)
        )

        val FRAGMENT_DEFINITION: String = "fragment Paging on Paging {\n" +
            "  __typename\n" +
            "  next\n" +
            "  length\n" +
            "  totalLength\n" +
            "}"

        /**
         * For {"__typename":"Paging","next":2,"length":20,"totalLength":45} this yields
         * Paging(next=2, length=20, totalLength=45). A missing __typename makes the !! throw.
         */
        operator fun invoke(reader: ResponseReader): Paging = Paging(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            next = reader.readInt(RESPONSE_FIELDS[1]),
            length = reader.readInt(RESPONSE_FIELDS[2]),
            totalLength = reader.readInt(RESPONSE_FIELDS[3])
        )
    }
}
