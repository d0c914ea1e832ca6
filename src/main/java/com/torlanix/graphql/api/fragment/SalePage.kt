/*
 * Maps the SalePage fragment, one product entry with eleven fields, between an Apollo response and
 * a Kotlin value. The companion's invoke reads each field by its index in RESPONSE_FIELDS, Mapper
 * wraps invoke for Apollo, and marshaller writes the same indices back. The array, invoke,
 * marshaller and FRAGMENT_DEFINITION therefore all follow one field order. SalePageListResponse
 * reads the items of its salePageList through this invoke, so changes here also change what that
 * list holds.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Parsed form of the SalePage fragment: one product card of a sale page list.
 */
data class SalePage(
    val __typename: String = "SalePage",
    val salePageId: Int?,
    val title: String?,
    val price: Double?,
    val isDynamicPic: Boolean?,
    val dynamicPicUrl: String?,
    val picList: List<String?>?,
    val picUrl: String?,
    val suggestPrice: Double?,
    val isSoldOut: Boolean?,
    val isComingSoon: Boolean?
) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeInt(RESPONSE_FIELDS[1], salePageId)
        writer.writeString(RESPONSE_FIELDS[2], title)
        writer.writeDouble(RESPONSE_FIELDS[3], price)
        writer.writeBoolean(RESPONSE_FIELDS[4], isDynamicPic)
        writer.writeString(RESPONSE_FIELDS[5], dynamicPicUrl)
        // picList is a list of plain strings. A null list is passed as null, and each element,
        // null or not, is written as one list item.
        writer.writeList(RESPONSE_FIELDS[6], picList) { value, listItemWriter -> value?.forEach { listItemWriter.writeString(it) } }
        writer.writeString(RESPONSE_FIELDS[7], picUrl)
        writer.writeDouble(RESPONSE_FIELDS[8], suggestPrice)
        writer.writeBoolean(RESPONSE_FIELDS[9], isSoldOut)
        writer.writeBoolean(RESPONSE_FIELDS[10], isComingSoon)
    }

    class Mapper : ResponseFieldMapper<SalePage> {
        override fun map(responseReader: ResponseReader): SalePage = SalePage(responseReader)
    }

    companion object {
        @JvmField
        val POSSIBLE_TYPES: List<String> = listOf("SalePage")

        /**
         * Index 0 is the only non-optional entry. The rest are optional, which matches every
         * property but __typename being nullable.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("salePageId", "salePageId", null, true, null),
            ResponseField.forString("title", "title", null, true, null),
            ResponseField.forDouble("price", "price", null, true, null),
            ResponseField.forBoolean("isDynamicPic", "isDynamicPic", null, true, null),
            ResponseField.forString("dynamicPicUrl", "dynamicPicUrl", null, true, null),
            ResponseField.forList("picList", "picList", null, true, null),
            ResponseField.forString("picUrl", "picUrl", null, true, null),
            ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null),
            ResponseField.forBoolean("isSoldOut", "isSoldOut", null, true, null),
            ResponseField.forBoolean("isComingSoon", "isComingSoon", null, true, null)
        )

        /**
         * Take a response with salePageId 1001, price 590.0, suggestPrice 790.0 and no picList.
         * This gives salePageId=1001, price=590.0, suggestPrice=790.0 and picList=null, and a
         * missing __typename throws at the !!.
         */
        operator fun invoke(reader: ResponseReader): SalePage = SalePage(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            salePageId = reader.readInt(RESPONSE_FIELDS[1]),
            title = reader.readString(RESPONSE_FIELDS[2]),
            price = reader.readDouble(RESPONSE_FIELDS[3]),
            isDynamicPic = reader.readBoolean(RESPONSE_FIELDS[4]),
            dynamicPicUrl = reader.readString(RESPONSE_FIELDS[5]),
            picList = reader.readList(RESPONSE_FIELDS[6]) { it.readString() },
            picUrl = reader.readString(RESPONSE_FIELDS[7]),
            suggestPrice = reader.readDouble(RESPONSE_FIELDS[8]),
            isSoldOut = reader.readBoolean(RESPONSE_FIELDS[9]),
            isComingSoon = reader.readBoolean(RESPONSE_FIELDS[10])
        )

        /**
         * The field list matches RESPONSE_FIELDS in order. SalePageListResponse spreads this
         * fragment by name, so this text has to be sent with any query that uses that spread.
         */
        val FRAGMENT_DEFINITION: String = "fragment SalePage on SalePage {\n" +
            "  __typename\n" +
            "  salePageId\n" +
            "  title\n" +
            "  price\n" +
            "  isDynamicPic\n" +
            "  dynamicPicUrl\n" +
            "  picList\n" +
            "  picUrl\n" +
            "  suggestPrice\n" +
            "  isSoldOut\n" +
            "  isComingSoon\n" +
            "}"
    }
}
