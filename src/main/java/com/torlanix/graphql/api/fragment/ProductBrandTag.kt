/*
 * Converts the GraphQL fragment ProductBrandTag between Apollo response data and an immutable
 * Kotlin value. invoke reads the four fields from a ResponseReader, and marshaller writes them
 * back through the same RESPONSE_FIELDS indexes. Mapper exposes invoke as a ResponseFieldMapper,
 * and FRAGMENT_DEFINITION carries the matching selection text.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class ProductBrandTag(
    val __typename: String = "ProductBrandTag",
    val name: String?,
    val tagKey: String?,
    val logoImageUrl: String?,
) {
    fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ProductBrandTag.__typename)
            writer.writeString(RESPONSE_FIELDS[1], this@ProductBrandTag.name)
            writer.writeString(RESPONSE_FIELDS[2], this@ProductBrandTag.tagKey)
            writer.writeString(RESPONSE_FIELDS[3], this@ProductBrandTag.logoImageUrl)
        }

    companion object {
        /**
         * marshaller and invoke share this array by index. Every entry is a string field, and only
         * __typename is marked non-optional by the fourth argument.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> =
            arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forString("tagKey", "tagKey", null, true, null),
                ResponseField.forString("logoImageUrl", "logoImageUrl", null, true, null),
            )
        val FRAGMENT_DEFINITION: String =
            """
            fragment ProductBrandTag on ProductBrandTag {
              __typename
              name
              tagKey
              logoImageUrl
            }
            """.trimIndent()

        operator fun invoke(reader: ResponseReader): ProductBrandTag {
            // A null __typename makes !! throw NullPointerException, while a null name, tagKey or
            // logoImageUrl passes through as null.
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            val name = reader.readString(RESPONSE_FIELDS[1])
            val tagKey = reader.readString(RESPONSE_FIELDS[2])
            val logoImageUrl = reader.readString(RESPONSE_FIELDS[3])
            return ProductBrandTag(
                __typename = __typename,
                name = name,
                tagKey = tagKey,
                logoImageUrl = logoImageUrl,
            )
        }

        /**
         * Returns a new mapper on each call, and that mapper forwards the reader to the companion
         * invoke.
         */
        fun Mapper(): ResponseFieldMapper<ProductBrandTag> =
            ResponseFieldMapper { reader ->
                ProductBrandTag(reader)
            }
    }
}
