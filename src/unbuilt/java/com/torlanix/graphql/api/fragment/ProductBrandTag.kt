package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Holds one ProductBrandTag from the fragment; only __typename is guaranteed, the other three
 * fields may be null.
 */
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
         * Indices here are shared with marshaller and invoke; keep this order when adding or
         * removing a field.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> =
            arrayOf(
                ResponseField.b_2.i("__typename", "__typename", false),
                ResponseField.b_2.i("name", "name", true),
                ResponseField.b_2.i("tagKey", "tagKey", true),
                ResponseField.b_2.i("logoImageUrl", "logoImageUrl", true),
            )
        /**
         * Keep in step with RESPONSE_FIELDS so every requested field is also read.
         */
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
            // Non-null because __typename is the only field declared non-nullable.
            val __typename = reader.b(RESPONSE_FIELDS[0])!!
            val name = reader.b(RESPONSE_FIELDS[1])
            val tagKey = reader.b(RESPONSE_FIELDS[2])
            val logoImageUrl = reader.b(RESPONSE_FIELDS[3])
            return ProductBrandTag(
                __typename = __typename,
                name = name,
                tagKey = tagKey,
                logoImageUrl = logoImageUrl,
            )
        }

        fun Mapper(): ResponseFieldMapper<ProductBrandTag> =
            ResponseFieldMapper { reader ->
                ProductBrandTag(reader)
            }
    }
}
