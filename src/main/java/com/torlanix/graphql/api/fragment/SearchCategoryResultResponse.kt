/*
 * Maps the SearchCategoryResultResponse fragment, a two-level category tree plus a total, between
 * an Apollo response and Kotlin values. The outer invoke reads categories with readList and builds
 * each element with Category's invoke, which in turn reads childCategories into ChildCategory
 * values. marshaller runs the same path downward, with each level calling the next level's
 * marshaller. Every level keeps its own private RESPONSE_FIELDS, and the nested classes have no
 * Mapper, so they are only built while parsing the outer object or by direct construction.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Parsed form of the SearchCategoryResultResponse fragment: the categories a search result falls in.
 */
data class SearchCategoryResultResponse(
    val __typename: String = "SearchCategoryResultResponse",
    val categories: List<Category?>?,
    val totalSize: Int?
) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // A null categories list is written as null, and a null category inside it becomes a null
        // item through it?.marshaller().
        writer.writeList(RESPONSE_FIELDS[1], categories) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        writer.writeInt(RESPONSE_FIELDS[2], totalSize)
    }

    class Mapper : ResponseFieldMapper<SearchCategoryResultResponse> {
        override fun map(responseReader: ResponseReader): SearchCategoryResultResponse = SearchCategoryResultResponse(responseReader)
    }

    companion object {
        @JvmField
        val POSSIBLE_TYPES: List<String> = listOf("SearchCategoryResultResponse")

        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forList("categories", "categories", null, true, null),
            ResponseField.forInt("totalSize", "totalSize", null, true, null)
        )

        operator fun invoke(reader: ResponseReader): SearchCategoryResultResponse = SearchCategoryResultResponse(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            categories = reader.readList(RESPONSE_FIELDS[1]) { item -> item.readObject { Category(it) } },
            totalSize = reader.readInt(RESPONSE_FIELDS[2])
        )

        /**
         * The nested selection goes exactly two levels deep. ChildCategory selects only id and
         * name, so the tree stops there and grandchildren are never requested or parsed.
         */
        val FRAGMENT_DEFINITION: String = "fragment SearchCategoryResultResponse on SearchCategoryResultResponse {\n" +
            "  __typename\n" +
            "  categories {\n" +
            "    __typename\n" +
            "    id\n" +
            "    name\n" +
            "    childCategories {\n" +
            "      __typename\n" +
            "      id\n" +
            "      name\n" +
            "    }\n" +
            "  }\n" +
            "  totalSize\n" +
            "}"
    }

    /**
     * Category and ChildCategory both default __typename to SearchCategory, so both levels are the
     * same schema type read with different selections.
     */
    data class Category(
        val __typename: String = "SearchCategory",
        val id: Int?,
        val name: String?,
        val childCategories: List<ChildCategory?>?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], id)
            writer.writeString(RESPONSE_FIELDS[2], name)
            writer.writeList(RESPONSE_FIELDS[3], childCategories) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forInt("id", "id", null, true, null),
                ResponseField.forString("name", "name", null, true, null),
                ResponseField.forList("childCategories", "childCategories", null, true, null)
            )

            /**
             * For a category with id 3, name "Shoes" and two children, this yields Category(id=3,
             * name="Shoes", childCategories=[two ChildCategory values]). A null childCategories
             * stays null.
             */
            operator fun invoke(reader: ResponseReader): Category = Category(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                id = reader.readInt(RESPONSE_FIELDS[1]),
                name = reader.readString(RESPONSE_FIELDS[2]),
                childCategories = reader.readList(RESPONSE_FIELDS[3]) { item -> item.readObject { ChildCategory(it) } }
            )
        }

        /**
         * Having no childCategories field, this class ends the nesting. Supporting deeper levels
         * would need a new nested class plus matching text in FRAGMENT_DEFINITION.
         */
        data class ChildCategory(
            val __typename: String = "SearchCategory",
            val id: Int?,
            val name: String?
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], id)
                writer.writeString(RESPONSE_FIELDS[2], name)
            }

            companion object {
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forInt("id", "id", null, true, null),
                    ResponseField.forString("name", "name", null, true, null)
                )

                /**
                 * As at every level, a missing __typename throws at the !!, while the optional id
                 * and name may be null.
                 */
                operator fun invoke(reader: ResponseReader): ChildCategory = ChildCategory(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readInt(RESPONSE_FIELDS[1]),
                    name = reader.readString(RESPONSE_FIELDS[2])
                )
            }
        }
    }
}
