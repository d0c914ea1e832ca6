/*
 * Maps the SalePageListResponse fragment, a list of SalePage items plus list metadata, between an
 * Apollo response and Kotlin values. invoke reads the scalar fields by index and turns each
 * salePageList element into a SalePage by handing the element's reader to SalePage's invoke.
 * marshaller writes the same indices back and calls each SalePage's marshaller for the list. The
 * nesting therefore depends on SalePage's field array and FRAGMENT_DEFINITION staying in step with
 * this one.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Parsed form of the SalePageListResponse fragment: one page of a category's products and its totals.
 */
data class SalePageListResponse(
    val __typename: String = "SalePageListResponse",
    val dataSource: String?,
    val listModeDef: String?,
    val orderByDef: String?,
    val salePageList: List<SalePage?>?,
    val shopCategoryId: Int?,
    val shopCategoryName: String?,
    val statusDef: String?,
    val totalSize: Int?
) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], dataSource)
        writer.writeString(RESPONSE_FIELDS[2], listModeDef)
        writer.writeString(RESPONSE_FIELDS[3], orderByDef)
        // A null salePageList is passed as null. A null element goes through it?.marshaller() as a
        // null item, which keeps list positions.
        writer.writeList(RESPONSE_FIELDS[4], salePageList) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        writer.writeInt(RESPONSE_FIELDS[5], shopCategoryId)
        writer.writeString(RESPONSE_FIELDS[6], shopCategoryName)
        writer.writeString(RESPONSE_FIELDS[7], statusDef)
        writer.writeInt(RESPONSE_FIELDS[8], totalSize)
    }

    class Mapper : ResponseFieldMapper<SalePageListResponse> {
        override fun map(responseReader: ResponseReader): SalePageListResponse = SalePageListResponse(responseReader)
    }

    companion object {
        @JvmField
        val POSSIBLE_TYPES: List<String> = listOf("SalePageListResponse")

        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("dataSource", "dataSource", null, true, null),
            ResponseField.forString("listModeDef", "listModeDef", null, true, null),
            ResponseField.forString("orderByDef", "orderByDef", null, true, null),
            ResponseField.forList("salePageList", "salePageList", null, true, null),
            ResponseField.forInt("shopCategoryId", "shopCategoryId", null, true, null),
            ResponseField.forString("shopCategoryName", "shopCategoryName", null, true, null),
            ResponseField.forString("statusDef", "statusDef", null, true, null),
            ResponseField.forInt("totalSize", "totalSize", null, true, null)
        )

        /**
         * List items are parsed by the top-level SalePage fragment class rather than a nested
         * class, so the item shape is whatever SalePage reads. totalSize is read as its own field
         * and is not computed from the size of salePageList.
         */
        operator fun invoke(reader: ResponseReader): SalePageListResponse = SalePageListResponse(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            dataSource = reader.readString(RESPONSE_FIELDS[1]),
            listModeDef = reader.readString(RESPONSE_FIELDS[2]),
            orderByDef = reader.readString(RESPONSE_FIELDS[3]),
            salePageList = reader.readList(RESPONSE_FIELDS[4]) { item -> item.readObject { SalePage(it) } },
            shopCategoryId = reader.readInt(RESPONSE_FIELDS[5]),
            shopCategoryName = reader.readString(RESPONSE_FIELDS[6]),
            statusDef = reader.readString(RESPONSE_FIELDS[7]),
            totalSize = reader.readInt(RESPONSE_FIELDS[8])
        )

        /**
         * The salePageList selection uses the ...SalePage spread. A query document built from this
         * text must therefore also contain SalePage.FRAGMENT_DEFINITION, because GraphQL requires
         * every spread fragment to be defined in the same document.
         */
        val FRAGMENT_DEFINITION: String = "fragment SalePageListResponse on SalePageListResponse {\n" +
            "  __typename\n" +
            "  dataSource\n" +
            "  listModeDef\n" +
            "  orderByDef\n" +
            "  salePageList {\n" +
            "    __typename\n" +
            "    ...SalePage\n" +
            "  }\n" +
            "  shopCategoryId\n" +
            "  shopCategoryName\n" +
            "  statusDef\n" +
            "  totalSize\n" +
            "}"
    }
}
