/*
 * Holds one item of the LayoutTemplateData fragment: text fields, a link, an order and picture
 * size, two prices, a sale page id, and two nested objects. PicturePath holds four image-location
 * strings and TargetInfo five target strings. The companion's invoke reads an item from a
 * ResponseReader and marshaller writes it back. Both index the same fifteen-entry RESPONSE_FIELDS
 * table, so a field's position must agree across the table, the reader, the writer and
 * FRAGMENT_DEFINITION. The nested types repeat this pattern one level down. Only the __typename
 * strings are required; every other value may be null.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Parsed form of the LayoutTemplateData fragment: one banner or card of a category page layout and where it leads.
 */
data class LayoutTemplateData(
    val __typename: String = "LayoutTemplateData",
    val act: String?,
    val color: String?,
    val displayDef: String?,
    val link: String?,
    val order: Int?,
    val picHeight: Int?,
    val picWidth: Int?,
    val picturePath: PicturePath?,
    val price: Double?,
    val salePageId: Int?,
    val slaveTitle: String?,
    val suggestPrice: Double?,
    val targetInfo: TargetInfo?,
    val title: String?
) {
    /**
     * Writes in table order. For example, index 9 is price and 12 is suggestPrice, both doubles,
     * so moving an entry in RESPONSE_FIELDS without moving it here would write a value under
     * another field's name or type.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], act)
        writer.writeString(RESPONSE_FIELDS[2], color)
        writer.writeString(RESPONSE_FIELDS[3], displayDef)
        writer.writeString(RESPONSE_FIELDS[4], link)
        writer.writeInt(RESPONSE_FIELDS[5], order)
        writer.writeInt(RESPONSE_FIELDS[6], picHeight)
        writer.writeInt(RESPONSE_FIELDS[7], picWidth)
        // Nested objects go through their own marshaller; a null picturePath or targetInfo is
        // written as a null object.
        writer.writeObject(RESPONSE_FIELDS[8], picturePath?.marshaller())
        writer.writeDouble(RESPONSE_FIELDS[9], price)
        writer.writeInt(RESPONSE_FIELDS[10], salePageId)
        writer.writeString(RESPONSE_FIELDS[11], slaveTitle)
        writer.writeDouble(RESPONSE_FIELDS[12], suggestPrice)
        writer.writeObject(RESPONSE_FIELDS[13], targetInfo?.marshaller())
        writer.writeString(RESPONSE_FIELDS[14], title)
    }

    /**
     * Wraps invoke for callers that take a ResponseFieldMapper object.
     */
    class Mapper : ResponseFieldMapper<LayoutTemplateData> {
        override fun map(responseReader: ResponseReader): LayoutTemplateData = LayoutTemplateData(responseReader)
    }

    companion object {
        @JvmField
        val POSSIBLE_TYPES: List<String> = listOf("LayoutTemplateData")

        /**
         * Entries are positional. Index 0 is __typename; 8 (picturePath) and 13 (targetInfo) are
         * objects; 5, 6, 7 and 10 are ints; 9 and 12 are doubles; and 1 to 4, 11 and 14 are
         * strings. Only index 0 is non-optional.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("act", "act", null, true, null),
            ResponseField.forString("color", "color", null, true, null),
            ResponseField.forString("displayDef", "displayDef", null, true, null),
            ResponseField.forString("link", "link", null, true, null),
            ResponseField.forInt("order", "order", null, true, null),
            ResponseField.forInt("picHeight", "picHeight", null, true, null),
            ResponseField.forInt("picWidth", "picWidth", null, true, null),
            ResponseField.forObject("picturePath", "picturePath", null, true, null),
            ResponseField.forDouble("price", "price", null, true, null),
            ResponseField.forInt("salePageId", "salePageId", null, true, null),
            ResponseField.forString("slaveTitle", "slaveTitle", null, true, null),
            ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null),
            ResponseField.forObject("targetInfo", "targetInfo", null, true, null),
            ResponseField.forString("title", "title", null, true, null)
        )

        /**
         * __typename is asserted with !!, so a null value aborts the read. picturePath and
         * targetInfo are read by handing a nested reader to their own invoke, and each yields null
         * when the reply holds null.
         */
        operator fun invoke(reader: ResponseReader): LayoutTemplateData = LayoutTemplateData(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            act = reader.readString(RESPONSE_FIELDS[1]),
            color = reader.readString(RESPONSE_FIELDS[2]),
            displayDef = reader.readString(RESPONSE_FIELDS[3]),
            link = reader.readString(RESPONSE_FIELDS[4]),
            order = reader.readInt(RESPONSE_FIELDS[5]),
            picHeight = reader.readInt(RESPONSE_FIELDS[6]),
            picWidth = reader.readInt(RESPONSE_FIELDS[7]),
            picturePath = reader.readObject(RESPONSE_FIELDS[8]) { PicturePath(it) },
            price = reader.readDouble(RESPONSE_FIELDS[9]),
            salePageId = reader.readInt(RESPONSE_FIELDS[10]),
            slaveTitle = reader.readString(RESPONSE_FIELDS[11]),
            suggestPrice = reader.readDouble(RESPONSE_FIELDS[12]),
            targetInfo = reader.readObject(RESPONSE_FIELDS[13]) { TargetInfo(it) },
            title = reader.readString(RESPONSE_FIELDS[14])
        )

        /**
         * Besides the top-level fields, the text selects the subfields of picturePath and
         * targetInfo. These must match the RESPONSE_FIELDS of PicturePath and TargetInfo, because
         * those readers look up exactly these keys.
         */
        val FRAGMENT_DEFINITION: String = "fragment LayoutTemplateData on LayoutTemplateData {\n" +
            "  __typename\n" +
            "  act\n" +
            "  color\n" +
            "  displayDef\n" +
            "  link\n" +
            "  order\n" +
            "  picHeight\n" +
            "  picWidth\n" +
            "  picturePath {\n" +
            "    __typename\n" +
            "    fullUrl\n" +
            "    imagePath\n" +
            "    lastUpdatedTime\n" +
            "    rootUrl\n" +
            "  }\n" +
            "  price\n" +
            "  salePageId\n" +
            "  slaveTitle\n" +
            "  suggestPrice\n" +
            "  targetInfo {\n" +
            "    __typename\n" +
            "    targetAct\n" +
            "    targetId\n" +
            "    targetPosition\n" +
            "    targetProperty\n" +
            "    targetType\n" +
            "  }\n" +
            "  title\n" +
            "}"
    }

    /**
     * Image location of an item as four optional strings; lastUpdatedTime is kept as text and is
     * not parsed into a time value.
     */
    data class PicturePath(
        val __typename: String = "PicturePath",
        val fullUrl: String?,
        val imagePath: String?,
        val lastUpdatedTime: String?,
        val rootUrl: String?
    ) {
        /**
         * Writes in the order of this class's own table, which is independent of the outer
         * LayoutTemplateData table.
         */
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], fullUrl)
            writer.writeString(RESPONSE_FIELDS[2], imagePath)
            writer.writeString(RESPONSE_FIELDS[3], lastUpdatedTime)
            writer.writeString(RESPONSE_FIELDS[4], rootUrl)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("fullUrl", "fullUrl", null, true, null),
                ResponseField.forString("imagePath", "imagePath", null, true, null),
                ResponseField.forString("lastUpdatedTime", "lastUpdatedTime", null, true, null),
                ResponseField.forString("rootUrl", "rootUrl", null, true, null)
            )

            /**
             * Only __typename must be present; any of the four location strings may be null.
             */
            operator fun invoke(reader: ResponseReader): PicturePath = PicturePath(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                fullUrl = reader.readString(RESPONSE_FIELDS[1]),
                imagePath = reader.readString(RESPONSE_FIELDS[2]),
                lastUpdatedTime = reader.readString(RESPONSE_FIELDS[3]),
                rootUrl = reader.readString(RESPONSE_FIELDS[4])
            )
        }
    }

    /**
     * Five optional target strings, read and written in the order of this class's own
     * RESPONSE_FIELDS.
     */
    data class TargetInfo(
        val __typename: String = "TargetInfo",
        val targetAct: String?,
        val targetId: String?,
        val targetPosition: String?,
        val targetProperty: String?,
        val targetType: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], targetAct)
            writer.writeString(RESPONSE_FIELDS[2], targetId)
            writer.writeString(RESPONSE_FIELDS[3], targetPosition)
            writer.writeString(RESPONSE_FIELDS[4], targetProperty)
            writer.writeString(RESPONSE_FIELDS[5], targetType)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("targetAct", "targetAct", null, true, null),
                ResponseField.forString("targetId", "targetId", null, true, null),
                ResponseField.forString("targetPosition", "targetPosition", null, true, null),
                ResponseField.forString("targetProperty", "targetProperty", null, true, null),
                ResponseField.forString("targetType", "targetType", null, true, null)
            )

            /**
             * Same rule as PicturePath: __typename is asserted with !!, and each target string may
             * be null on its own.
             */
            operator fun invoke(reader: ResponseReader): TargetInfo = TargetInfo(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                targetAct = reader.readString(RESPONSE_FIELDS[1]),
                targetId = reader.readString(RESPONSE_FIELDS[2]),
                targetPosition = reader.readString(RESPONSE_FIELDS[3]),
                targetProperty = reader.readString(RESPONSE_FIELDS[4]),
                targetType = reader.readString(RESPONSE_FIELDS[5])
            )
        }
    }
}
