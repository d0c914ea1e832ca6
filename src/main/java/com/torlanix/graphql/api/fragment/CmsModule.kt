/*
 * Holds one CMS module as the CmsModule fragment selects it: a type name, two JSON custom-scalar
 * fields, an id, an index and a key. invoke reads the fields from a ResponseReader positioned on
 * the module object. marshaller writes them back in the same RESPONSE_FIELDS order.
 * FRAGMENT_DEFINITION is the text that queries spreading this fragment append to their documents.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.type.CustomType
import com.torlanix.graphql.api.type.Json

/**
 * Parsed form of the CmsModule fragment: one module of a CMS page, its attributes and data as
 * JSON.
 */
data class CmsModule(
    val __typename: String = "CmsThemeModule",
    val attributes: Json?,
    val data: Json?,
    val id: String?,
    val moduleIndex: Int?,
    val moduleKey: String?
) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The casts are needed because the array is typed as plain ResponseField. Indexes 1 and 2
        // hold the forCustomType entries, so reordering the array would make these casts fail at
        // run time.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, attributes)
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, data)
        writer.writeString(RESPONSE_FIELDS[3], id)
        writer.writeInt(RESPONSE_FIELDS[4], moduleIndex)
        writer.writeString(RESPONSE_FIELDS[5], moduleKey)
    }

    /**
     * Wraps invoke for callers that take a ResponseFieldMapper object rather than the operator.
     */
    class Mapper : ResponseFieldMapper<CmsModule> {
        override fun map(responseReader: ResponseReader): CmsModule = CmsModule(responseReader)
    }

    companion object {
        @JvmField
        val POSSIBLE_TYPES: List<String> = listOf("CmsThemeModule")

        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("attributes", "attributes", null, true, CustomType.JSON, null),
            ResponseField.forCustomType("data", "data", null, true, CustomType.JSON, null),
            ResponseField.forString("id", "id", null, true, null),
            ResponseField.forInt("moduleIndex", "moduleIndex", null, true, null),
            ResponseField.forString("moduleKey", "moduleKey", null, true, null)
        )

        /**
         * Must list the same fields as RESPONSE_FIELDS, since the server returns only what this
         * text selects.
         */
        val FRAGMENT_DEFINITION: String = "fragment CmsModule on CmsThemeModule {\n" +
            "  __typename\n" +
            "  attributes\n" +
            "  data\n" +
            "  id\n" +
            "  moduleIndex\n" +
            "  moduleKey\n" +
            "}"

        /**
         * attributes and data are converted through the scalar adapter in use for CustomType.JSON.
         * Every field except __typename may be null.
         */
        operator fun invoke(reader: ResponseReader): CmsModule = CmsModule(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            attributes = reader.readCustomType<Json>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
            data = reader.readCustomType<Json>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
            id = reader.readString(RESPONSE_FIELDS[3]),
            moduleIndex = reader.readInt(RESPONSE_FIELDS[4]),
            moduleKey = reader.readString(RESPONSE_FIELDS[5])
        )
    }
}
