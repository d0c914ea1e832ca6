/*
 * Holds the typed result of the SidebarCategoryListItem GraphQL fragment and converts it to and
 * from Apollo response data. RESPONSE_FIELDS is shared by both directions: invoke reads each field
 * by its array index, Mapper wraps invoke for Apollo's mapper interface, and marshaller writes the
 * same fields back by index. Apart from __typename, every field is nullable, so a partial item
 * still produces an object.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class SidebarCategoryListItem(
    val __typename: String = "CategoryListItem",
    val id: Int?,
    val name: String?,
    val isParent: Boolean?,
    val level: Int?,
    val parentId: Int?,
    val parentName: String?,
    val sort: Int?
) {
    /**
     * Each nullable property is written as is, so a null id, name or other field produces a null
     * in the output instead of a failure.
     */
    fun marshaller() = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeInt(RESPONSE_FIELDS[1], id)
        writer.writeString(RESPONSE_FIELDS[2], name)
        writer.writeBoolean(RESPONSE_FIELDS[3], isParent)
        writer.writeInt(RESPONSE_FIELDS[4], level)
        writer.writeInt(RESPONSE_FIELDS[5], parentId)
        writer.writeString(RESPONSE_FIELDS[6], parentName)
        writer.writeInt(RESPONSE_FIELDS[7], sort)
    }

    companion object {
        /**
         * Only index 0 (__typename) is marked non-optional; the other seven entries pass true,
         * matching the nullable constructor parameters. The position of each entry must match the
         * index used in both invoke and marshaller.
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

        /**
         * The field list here must stay in step with RESPONSE_FIELDS, since the reader looks up
         * only the fields that array names.
         */
        val FRAGMENT_DEFINITION: String = """
        |fragment SidebarCategoryListItem on CategoryListItem {
        |  __typename
        |  id
        |  name
        |  isParent
        |  level
        |  parentId
        |  parentName
        |  sort
        |}
        """.trimMargin()

        fun Mapper(): ResponseFieldMapper<SidebarCategoryListItem> = ResponseFieldMapper { responseReader ->
          invoke(responseReader)
        }

        operator fun invoke(reader: ResponseReader): SidebarCategoryListItem {
            // Only __typename is forced with !!, so a response without it throws
            // NullPointerException, while any other missing or null field simply becomes null in
            // the built object.
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            val id = reader.readInt(RESPONSE_FIELDS[1])
            val name = reader.readString(RESPONSE_FIELDS[2])
            val isParent = reader.readBoolean(RESPONSE_FIELDS[3])
            val level = reader.readInt(RESPONSE_FIELDS[4])
            val parentId = reader.readInt(RESPONSE_FIELDS[5])
            val parentName = reader.readString(RESPONSE_FIELDS[6])
            val sort = reader.readInt(RESPONSE_FIELDS[7])
            // The __typename read from the response replaces the "CategoryListItem" default, which
            // applies only when code builds an instance without passing it.
            return SidebarCategoryListItem(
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
    }
}
