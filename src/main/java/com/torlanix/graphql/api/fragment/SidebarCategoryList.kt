/*
 * Maps the SidebarCategoryList fragment, defined on the CategoryList schema type, between an
 * Apollo response and a Kotlin value. invoke reads the eight fields by index into RESPONSE_FIELDS,
 * Mapper wraps invoke for Apollo, and marshaller writes the same indices back. The Kotlin class
 * name differs from the schema type, so __typename defaults to CategoryList and POSSIBLE_TYPES
 * lists CategoryList rather than the class name.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Parsed form of the SidebarCategoryList fragment: a category of the side menu.
 */
data class SidebarCategoryList(
    val __typename: String = "CategoryList",
    val id: Int?,
    val name: String?,
    val isParent: Boolean?,
    val level: Int?,
    val parentId: Int?,
    val parentName: String?,
    val sort: Int?
) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeInt(RESPONSE_FIELDS[1], id)
        writer.writeString(RESPONSE_FIELDS[2], name)
        // Parent linkage is carried as separate scalars. isParent, level, parentId and parentName
        // are written as given, with no nested parent object.
        writer.writeBoolean(RESPONSE_FIELDS[3], isParent)
        writer.writeInt(RESPONSE_FIELDS[4], level)
        writer.writeInt(RESPONSE_FIELDS[5], parentId)
        writer.writeString(RESPONSE_FIELDS[6], parentName)
        writer.writeInt(RESPONSE_FIELDS[7], sort)
    }

    class Mapper : ResponseFieldMapper<SidebarCategoryList> {
        override fun map(responseReader: ResponseReader): SidebarCategoryList = SidebarCategoryList(responseReader)
    }

    companion object {
        @JvmField
        val POSSIBLE_TYPES: List<String> = listOf("CategoryList")

        /**
         * Indices 0 to 7 must line up with invoke and marshaller, and only __typename is
         * non-optional.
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
         * For
         * {"__typename":"CategoryList","id":12,"name":"Bags","isParent":false,"level":2,"parentId":4,"parentName":"Accessories","sort":1}
         * this gives those values unchanged. Any absent optional field becomes null.
         */
        operator fun invoke(reader: ResponseReader): SidebarCategoryList = SidebarCategoryList(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            id = reader.readInt(RESPONSE_FIELDS[1]),
            name = reader.readString(RESPONSE_FIELDS[2]),
            isParent = reader.readBoolean(RESPONSE_FIELDS[3]),
            level = reader.readInt(RESPONSE_FIELDS[4]),
            parentId = reader.readInt(RESPONSE_FIELDS[5]),
            parentName = reader.readString(RESPONSE_FIELDS[6]),
            sort = reader.readInt(RESPONSE_FIELDS[7])
        )

        val FRAGMENT_DEFINITION: String = "fragment SidebarCategoryList on CategoryList {\n" +
            "  __typename\n" +
            "  id\n" +
            "  name\n" +
            "  isParent\n" +
            "  level\n" +
            "  parentId\n" +
            "  parentName\n" +
            "  sort\n" +
            "}"
    }
}
