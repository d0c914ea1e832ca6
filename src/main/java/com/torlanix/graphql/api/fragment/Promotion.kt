/*
 * Maps the Promotion fragment between an Apollo response and a Kotlin value; its nine fields
 * include two Timestamp custom scalars and a list of strings. invoke reads each field by its index
 * in RESPONSE_FIELDS, Mapper wraps invoke for Apollo, and marshaller writes the fields back at the
 * same indices. The two time fields go through the CustomType.TIMESTAMP mapping rather than a
 * built-in scalar reader. Converting between the raw response value and Timestamp therefore
 * depends on the adapter the reader and writer have for that type.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.torlanix.graphql.api.type.CustomType
import time.Timestamp

/**
 * Parsed form of the Promotion fragment: a promotion running on a category.
 */
data class Promotion(
    val __typename: String = "Promotion",
    val description: String?,
    val endTime: Timestamp?,
    val id: Int?,
    val name: String?,
    val promotionConditionDiscountType: String?,
    val promotionConditionType: String?,
    val rules: List<String?>?,
    val startTime: Timestamp?
) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeString(RESPONSE_FIELDS[1], description)
        // The array holds plain ResponseField, so the custom-type entries must be cast. If index 2
        // or 8 ever points at a non-custom field, this cast throws ClassCastException.
        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, endTime)
        writer.writeInt(RESPONSE_FIELDS[3], id)
        writer.writeString(RESPONSE_FIELDS[4], name)
        writer.writeString(RESPONSE_FIELDS[5], promotionConditionDiscountType)
        writer.writeString(RESPONSE_FIELDS[6], promotionConditionType)
        // Each rule string is written as one list item. A null rules list stays null, and a null
        // rule is written as a null item.
        writer.writeList(RESPONSE_FIELDS[7], rules) { value, listItemWriter -> value?.forEach { listItemWriter.writeString(it) } }
        writer.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, startTime)
    }

    class Mapper : ResponseFieldMapper<Promotion> {
        override fun map(responseReader: ResponseReader): Promotion = Promotion(responseReader)
    }

    companion object {
        @JvmField
        val POSSIBLE_TYPES: List<String> = listOf("Promotion")

        /**
         * Entries 2 and 8 are built with forCustomType and CustomType.TIMESTAMP, which is what
         * makes the casts in marshaller and invoke hold.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forString("description", "description", null, true, null),
            ResponseField.forCustomType("endTime", "endTime", null, true, CustomType.TIMESTAMP, null),
            ResponseField.forInt("id", "id", null, true, null),
            ResponseField.forString("name", "name", null, true, null),
            ResponseField.forString("promotionConditionDiscountType", "promotionConditionDiscountType", null, true, null),
            ResponseField.forString("promotionConditionType", "promotionConditionType", null, true, null),
            ResponseField.forList("rules", "rules", null, true, null),
            ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.TIMESTAMP, null)
        )

        /**
         * Only __typename is forced non-null. Every other field, including both times and the
         * rules list, may come back null.
         */
        operator fun invoke(reader: ResponseReader): Promotion = Promotion(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            description = reader.readString(RESPONSE_FIELDS[1]),
            endTime = reader.readCustomType<Timestamp>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
            id = reader.readInt(RESPONSE_FIELDS[3]),
            name = reader.readString(RESPONSE_FIELDS[4]),
            promotionConditionDiscountType = reader.readString(RESPONSE_FIELDS[5]),
            promotionConditionType = reader.readString(RESPONSE_FIELDS[6]),
            rules = reader.readList(RESPONSE_FIELDS[7]) { it.readString() },
            startTime = reader.readCustomType<Timestamp>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField)
        )

        val FRAGMENT_DEFINITION: String = "fragment Promotion on Promotion {\n" +
            "  __typename\n" +
            "  description\n" +
            "  endTime\n" +
            "  id\n" +
            "  name\n" +
            "  promotionConditionDiscountType\n" +
            "  promotionConditionType\n" +
            "  rules\n" +
            "  startTime\n" +
            "}"
    }
}
