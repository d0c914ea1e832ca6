/*
 * Holds the fields of a PromotionPrice GraphQL fragment and converts them to and from an Apollo
 * response. The companion's invoke reads each field from a ResponseReader using the descriptors in
 * RESPONSE_FIELDS. marshaller writes the fields back out through the same descriptors. Mapper
 * wraps invoke for callers that expect a ResponseFieldMapper. FRAGMENT_DEFINITION is the query
 * text that selects the same seven fields. Array indexes tie all of these together, so adding or
 * reordering a field means changing the array, both methods and the definition string in step.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.ResponseField
import com.torlanix.graphql.api.type.CustomType
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import time.Timestamp

/**
 * Only __typename has a default, "PromotionPrice". Each other property is nullable, matching its
 * descriptor, which is marked as allowing null.
 */
data class PromotionPrice(
    val __typename: String = "PromotionPrice",
    val promotionEngineId: Int?,
    val memberCollectionId: String?,
    val price: Double?,
    val startDateTime: Timestamp?,
    val endDateTime: Timestamp?,
    val label: String?
) {
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeInt(RESPONSE_FIELDS[1], promotionEngineId)
            writer.writeString(RESPONSE_FIELDS[2], memberCollectionId)
            writer.writeDouble(RESPONSE_FIELDS[3], price)
            // The descriptor at index 4 is built with forCustomType, so this cast succeeds. The
            // value is written under the TIMESTAMP custom type.
            writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField, startDateTime)
            writer.writeCustom(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField, endDateTime)
            writer.writeString(RESPONSE_FIELDS[6], label)
        }
    }

    companion object {
        /**
         * The fifth argument to each factory says whether the field may be null, and only
         * __typename passes false. Position n here must match the nth write in marshaller and the
         * nth read in invoke.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forInt("promotionEngineId", "promotionEngineId", null, true, null),
            ResponseField.forString("memberCollectionId", "memberCollectionId", null, true, null),
            ResponseField.forDouble("price", "price", null, true, null),
            ResponseField.forCustomType("startDateTime", "startDateTime", null, true, CustomType.TIMESTAMP, null),
            ResponseField.forCustomType("endDateTime", "endDateTime", null, true, CustomType.TIMESTAMP, null),
            ResponseField.forString("label", "label", null, true, null)
        )

        val FRAGMENT_DEFINITION: String = "fragment PromotionPrice on PromotionPrice {\n" +
            "  __typename\n" +
            "  promotionEngineId\n" +
            "  memberCollectionId\n" +
            "  price\n" +
            "  startDateTime\n" +
            "  endDateTime\n" +
            "  label\n" +
            "}"

        operator fun invoke(reader: ResponseReader): PromotionPrice {
            // __typename is the one non-nullable field, so !! throws if the reader returns null
            // instead of letting a null reach the constructor.
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            val promotionEngineId = reader.readInt(RESPONSE_FIELDS[1])
            val memberCollectionId = reader.readString(RESPONSE_FIELDS[2])
            val price = reader.readDouble(RESPONSE_FIELDS[3])
            // The TIMESTAMP custom value is cast to Timestamp?; a null response value passes
            // through as null.
            val startDateTime = reader.readCustomType<Timestamp>(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField)
            val endDateTime = reader.readCustomType<Timestamp>(RESPONSE_FIELDS[5] as ResponseField.CustomTypeField)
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

        /**
         * Builds a new mapper on every call. It simply delegates to invoke, so both paths yield
         * the same object from the same reader.
         */
        fun Mapper(): ResponseFieldMapper<PromotionPrice> = ResponseFieldMapper { responseReader ->
            invoke(responseReader)
        }
    }
}
