package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Holds one MultiLayerCategoryListItem as returned by the fragment; every field except __typename
 * may be null because each is declared nullable in RESPONSE_FIELDS.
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
    fun marshaller(): ResponseFieldMarshaller =
        ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@MultiLayerCategoryItem.__typename)
            // Null values are written as they are; no field here gets a default on write.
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
         * Order matters: marshaller and invoke address fields by index, so inserting or reordering
         * an entry here shifts every index below and pairs values with the wrong field.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> =
            arrayOf(
                ResponseField.b_2.i("__typename", "__typename", false),
                ResponseField.b_2.f("id", "id", true),
                ResponseField.b_2.i("name", "name", true),
                ResponseField.b_2.a("isParent", "isParent", true),
                ResponseField.b_2.f("level", "level", true),
                ResponseField.b_2.f("parentId", "parentId", true),
                ResponseField.b_2.f("sort", "sort", true),
                ResponseField.b_2.i("picUrl", "picUrl", true),
                ResponseField.b_2.i("displayType", "displayType", true),
                ResponseField.b_2.a("isSystemCategory", "isSystemCategory", true),
            )
        /**
         * Must list the same fields as RESPONSE_FIELDS; a field added to one but not the other is
         * either never requested or never read.
         */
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

        /**
         * Reads fields in the same index order the marshaller writes them, so a marshalled item
         * reads back equal.
         */
        operator fun invoke(reader: ResponseReader): MultiLayerCategoryItem {
            // Only __typename is declared non-null, so a response without it fails here rather
            // than building an item.
            val __typename = reader.b(RESPONSE_FIELDS[0])!!
            val id = reader.f(RESPONSE_FIELDS[1])
            val name = reader.b(RESPONSE_FIELDS[2])
            val isParent = reader.e(RESPONSE_FIELDS[3])
            val level = reader.f(RESPONSE_FIELDS[4])
            val parentId = reader.f(RESPONSE_FIELDS[5])
            val sort = reader.f(RESPONSE_FIELDS[6])
            val picUrl = reader.b(RESPONSE_FIELDS[7])
            val displayType = reader.b(RESPONSE_FIELDS[8])
            val isSystemCategory = reader.e(RESPONSE_FIELDS[9])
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
         * Returns a new mapper per call, each delegating to invoke.
         */
        fun Mapper(): ResponseFieldMapper<MultiLayerCategoryItem> =
            ResponseFieldMapper { reader ->
                MultiLayerCategoryItem(reader)
            }
    }
}
