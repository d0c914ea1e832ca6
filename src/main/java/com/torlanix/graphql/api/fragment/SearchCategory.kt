/*
 * Holds the typed result of the searchCategory GraphQL fragment and converts it to and from Apollo
 * response data. RESPONSE_FIELDS is shared by both directions: invoke reads each field by its
 * array index, Mapper wraps invoke for Apollo's mapper interface, and marshaller writes the fields
 * back by the same indices.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class SearchCategory(
    val __typename: String = "SearchCategory",
    val id: Int,
    val name: String,
    val sort: Int?,
    val count: Int
) {
    fun marshaller() = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeInt(RESPONSE_FIELDS[1], id)
        writer.writeString(RESPONSE_FIELDS[2], name)
        // sort is the one field marked optional, so a null value is written as null rather than
        // rejected.
        writer.writeInt(RESPONSE_FIELDS[3], sort)
        writer.writeInt(RESPONSE_FIELDS[4], count)
    }

    companion object {
        /**
         * Each entry's position must match the index used in both invoke and marshaller, so
         * reordering entries here without updating both would pair values with the wrong fields.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("id", "id", null, false, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forInt("sort", "sort", null, true, null),
            ResponseField.forInt("count", "count", null, false, null)
        )

        val FRAGMENT_DEFINITION: String = """
        |fragment searchCategory on SearchCategory {
        |  __typename
        |  id
        |  name
        |  sort
        |  count
        |}
        """.trimMargin()

        fun Mapper(): ResponseFieldMapper<SearchCategory> = ResponseFieldMapper { responseReader ->
          invoke(responseReader)
        }

        operator fun invoke(reader: ResponseReader): SearchCategory {
            // The !! throws NullPointerException when a non-optional field arrives null or
            // missing; sort alone is read without it.
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            val id = reader.readInt(RESPONSE_FIELDS[1])!!
            val name = reader.readString(RESPONSE_FIELDS[2])!!
            val sort = reader.readInt(RESPONSE_FIELDS[3])
            val count = reader.readInt(RESPONSE_FIELDS[4])!!
            // The __typename read from the response replaces the constructor default, which
            // applies only when code builds an instance without passing it.
            return SearchCategory(
                __typename = __typename,
                id = id,
                name = name,
                sort = sort,
                count = count
            )
        }
    }
}
