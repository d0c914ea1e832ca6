/*
 * Converts the GraphQL fragment MultiLayerCategoryItem between Apollo response data and an
 * immutable Kotlin value. invoke reads a ResponseReader field by field into a new instance, and
 * marshaller writes an instance back through the same RESPONSE_FIELDS descriptors at the same
 * indexes. FRAGMENT_DEFINITION holds the selection text that those descriptors mirror, and Mapper
 * exposes invoke as a ResponseFieldMapper.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The __typename default applies only when code builds an instance directly, because invoke always
 * passes the value read from the response.
 */
data class MultiLayerCategoryItem(
    val __typename: String = "MultiLayerCategoryListItem",
    val id: Int?,
    val name: String?,
    val isParent: Boolean?,
    val level: Int?,
    val parentId: Int?,
    val sort: Int?,
    val picUrl: String?,
    val displayType: String?,
    val isSystemCategory: Boolean?,
) {
    /**
     * Each write method must match the type of the descriptor at its index, so writeInt pairs with
     * a forInt entry. Nothing is written until Apollo runs the lambda with a writer.
     */
    fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@MultiLayerCategoryItem.__typename)
            writer.writeInt(RESPONSE_FIELDS[1], this@MultiLayerCategoryItem.id)
            writer.writeString(RESPONSE_FIELDS[2], this@MultiLayerCategoryItem.name)
            writer.writeBoolean(RESPONSE_FIELDS[3], this@MultiLayerCategoryItem.isParent)
            writer.writeInt(RESPONSE_FIELDS[4], this@MultiLayerCategoryItem.level)
            writer.writeInt(RESPONSE_FIELDS[5], this@MultiLayerCategoryItem.parentId)
            writer.writeInt(RESPONSE_FIELDS[6], this@MultiLayerCategoryItem.sort)
            writer.writeString(RESPONSE_FIELDS[7], this@MultiLayerCategoryItem.picUrl)
            writer.writeString(RESPONSE_FIELDS[8], this@MultiLayerCategoryItem.displayType)
            writer.writeBoolean(RESPONSE_FIELDS[9], this@MultiLayerCategoryItem.isSystemCategory)
        }

    companion object {
        /**
         * marshaller and invoke both address this array by index, so inserting or reordering an
         * entry shifts every later index in both. The fourth argument marks a field optional, and
         * only __typename is required.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> =
            arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, true, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forBoolean("isParent", "isParent", null, true, null),
                ResponseField.forInt("level", "level", null, true, null),
                ResponseField.forInt("parentId", "parentId", null, true, null),
                ResponseField.forInt("sort", "sort", null, true, null),
                ResponseField.forString("picUrl", "picUrl", null, true, null),
                ResponseField.forString("displayType", "displayType", null, true, null),
                ResponseField.forBoolean("isSystemCategory", "isSystemCategory", null, true, null),
            )
        val FRAGMENT_DEFINITION: String =
            """
            fragment MultiLayerCategoryItem on MultiLayerCategoryListItem {
              __typename
              id
              name
              isParent
              level
              parentId
              sort
              picUrl
              displayType
              isSystemCategory
            }
            """.trimIndent()

        operator fun invoke(reader: ResponseReader): MultiLayerCategoryItem {
            // The !! throws NullPointerException when __typename reads as null, so such a response
            // fails here instead of yielding an instance.
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            // The other fields keep nulls as read, so a response with "parentId": null yields
            // parentId = null.
            val id = reader.readInt(RESPONSE_FIELDS[1])
            val name = reader.readString(RESPONSE_FIELDS[2])
            val isParent = reader.readBoolean(RESPONSE_FIELDS[3])
            val level = reader.readInt(RESPONSE_FIELDS[4])
            val parentId = reader.readInt(RESPONSE_FIELDS[5])
            val sort = reader.readInt(RESPONSE_FIELDS[6])
            val picUrl = reader.readString(RESPONSE_FIELDS[7])
            val displayType = reader.readString(RESPONSE_FIELDS[8])
            val isSystemCategory = reader.readBoolean(RESPONSE_FIELDS[9])
            return MultiLayerCategoryItem(
                __typename = __typename,
                id = id,
                name = name,
                isParent = isParent,
                level = level,
                parentId = parentId,
                sort = sort,
                picUrl = picUrl,
                displayType = displayType,
                isSystemCategory = isSystemCategory,
            )
        }

        /**
         * Each call returns a new mapper that delegates to the companion invoke through the
         * MultiLayerCategoryItem(reader) call syntax.
         */
        fun Mapper(): ResponseFieldMapper<MultiLayerCategoryItem> =
            ResponseFieldMapper { reader ->
                MultiLayerCategoryItem(reader)
            }
    }
}
