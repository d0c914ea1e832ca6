package com.torlanix.graphql.api.fragment

import b0.ResponseField
import com.torlanix.graphql.api.type.CustomType
import d0.Marshaller
import d0.ResponseFieldMapper
import d0.ResponseReader
import i7.CouponTabItem

/**
 * Maps the PromotionPrice GraphQL fragment; only __typename is non-null, every other field may be
 * absent and stays null.
 */
data class PromotionPrice(
    val __typename: String = "PromotionPrice",
    val promotionEngineId: Int?,
    val memberCollectionId: String?,
    val price: Double?,
    val startDateTime: CouponTabItem?,
    val endDateTime: CouponTabItem?,
    val label: String?
) {
    fun marshaller(): Marshaller {
        return Marshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], promotionEngineId)
            writer.writeString(RESPONSE_FIELDS[2], memberCollectionId)
            writer.writeDouble(RESPONSE_FIELDS[3], price)
            // The cast is needed because writeCustom takes only a CustomTypeField; indices 4 and 5
            // are built with forCustomType, so it holds.
            writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, startDateTime)
            writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, endDateTime)
            writer.writeString(RESPONSE_FIELDS[6], label)
        }
    }

    companion object {
        /**
         * Index order here is the contract for marshaller and invoke; inserting or reordering a
         * field shifts every RESPONSE_FIELDS[n] lookup.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", false),
            ResponseField.forInt("promotionEngineId", "promotionEngineId", true),
            ResponseField.forString("memberCollectionId", "memberCollectionId", true),
            ResponseField.forDouble("price", "price"),
            ResponseField.forCustomType(CustomType.TIMESTAMP, "startDateTime", "startDateTime"),
            ResponseField.forCustomType(CustomType.TIMESTAMP, "endDateTime", "endDateTime"),
            ResponseField.forString("label", "label", true)
        )

        /**
         * Must list the same fields as RESPONSE_FIELDS, or the query asks for data the reader
         * never reads.
         */
        val FRAGMENT_DEFINITION: String = "fragment PromotionPrice on PromotionPrice {\n" +
            "  __typename\n" +
            "  promotionEngineId\n" +
            "  memberCollectionId\n" +
            "  price\n" +
            "  startDateTime\n" +
            "  endDateTime\n" +
            "  label\n" +
            "}"

        /**
         * Reads fields in the same index order the marshaller writes them, so a round trip keeps
         * every value.
         */
        operator fun invoke(reader: ResponseReader): PromotionPrice {
            // Declared non-null in RESPONSE_FIELDS, so a missing __typename throws here instead of
            // building a partial object.
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            val promotionEngineId = reader.readInt(RESPONSE_FIELDS[1])
            val memberCollectionId = reader.readString(RESPONSE_FIELDS[2])
            val price = reader.readDouble(RESPONSE_FIELDS[3])
            // The TIMESTAMP custom value is cast to CouponTabItem?; a null response value passes
            // through as null.
            val startDateTime = reader.readCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField) as CouponTabItem?
            val endDateTime = reader.readCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField) as CouponTabItem?
            val label = reader.readString(RESPONSE_FIELDS[6])
            return PromotionPrice(
                __typename = __typename,
                promotionEngineId = promotionEngineId,
                memberCollectionId = memberCollectionId,
                price = price,
                startDateTime = startDateTime,
                endDateTime = endDateTime,
                label = label
            )
        }

        fun Mapper(): ResponseFieldMapper<PromotionPrice> = ResponseFieldMapper { responseReader ->
            invoke(responseReader)
        }
    }
}
