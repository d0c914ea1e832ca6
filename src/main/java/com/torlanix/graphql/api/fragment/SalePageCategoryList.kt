/*
 * Holds the fields of the SalePageCategoryList fragment, selected on the CategoryList type, and
 * converts them to and from an Apollo response. invoke reads the eight fields from a
 * ResponseReader in the order of RESPONSE_FIELDS. marshaller writes them back through the same
 * descriptors, and Mapper exposes invoke as a ResponseFieldMapper. FRAGMENT_DEFINITION lists the
 * same fields, so any change to a field must be made in the array, both methods and the string
 * together.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The default typename is "CategoryList", not the fragment's own name, because the fragment is
 * declared on that type.
 */
data class SalePageCategoryList(
    val __typename: String = "CategoryList",
    val id: Int?,
    val name: String?,
    val isParent: Boolean?,
    val level: Int?,
    val parentId: Int?,
    val parentName: String?,
    val sort: Int?
) {
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], name)
            // isParent, parentId and parentName are written independently, and nothing here checks
            // that they agree with each other or with level.
            writer.writeBoolean(RESPONSE_FIELDS[3], isParent)
            writer.writeInt(RESPONSE_FIELDS[4], level)
            writer.writeInt(RESPONSE_FIELDS[5], parentId)
            writer.writeString(RESPONSE_FIELDS[6], parentName)
            writer.writeInt(RESPONSE_FIELDS[7], sort)
        }
    }

    companion object {
        /**
         * These are eight descriptors, each nullable except __typename. Index i is used by the ith
         * write and the ith read.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("id", "id", null, true, null),
            ResponseField.forString("name", "name", null, true, null),
            ResponseField.forBoolean("isParent", "isParent", null, true, null),
            ResponseField.forInt("level", "level", null, true, null),
            ResponseField.forInt("parentId", "parentId", null, true, null),
            ResponseField.forString("parentName", "parentName", null, true, null),
            ResponseField.forInt("sort", "sort", null, true, null)
        )

        val FRAGMENT_DEFINITION: String = "fragment SalePageCategoryList on CategoryList {\n" +
            "  __typename\n" +
            "  id\n" +
            "  name\n" +
            "  isParent\n" +
            "  level\n" +
            "  parentId\n" +
            "  parentName\n" +
            "  sort\n" +
            "}"

        operator fun invoke(reader: ResponseReader): SalePageCategoryList {
            // The !! throws if the reader gives null for __typename. Every other read below may
            // return null and is passed on as is.
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            val id = reader.readInt(RESPONSE_FIELDS[1])
            val name = reader.readString(RESPONSE_FIELDS[2])
            val isParent = reader.readBoolean(RESPONSE_FIELDS[3])
            val level = reader.readInt(RESPONSE_FIELDS[4])
            val parentId = reader.readInt(RESPONSE_FIELDS[5])
            val parentName = reader.readString(RESPONSE_FIELDS[6])
            val sort = reader.readInt(RESPONSE_FIELDS[7])
            return SalePageCategoryList(
                __typename = __typename,
                id = id,
                name = name,
                isParent = isParent,
                level = level,
                parentId = parentId,
                parentName = parentName,
                sort = sort
            )
        }

        /**
         * Returns a fresh mapper each call that forwards to invoke.
         */
        fun Mapper(): ResponseFieldMapper<SalePageCategoryList> = ResponseFieldMapper { responseReader ->
            invoke(responseReader)
        }
    }
}
