/*
 * Maps the PriceRangeFromSearch fragment, a nullable minimum and maximum, between an Apollo
 * response and a Kotlin value. invoke reads by index into RESPONSE_FIELDS, Mapper exposes invoke
 * to Apollo, and marshaller writes the same indices back.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Parsed form of the PriceRangeFromSearch fragment: the lowest and highest price among the results.
 */
data class PriceRangeFromSearch(
    val __typename: String = "PriceRangeFromSearch",
    val min: Double?,
    val max: Double?
) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // min and max are read and written independently, so either may be null without the other.
        writer.writeDouble(RESPONSE_FIELDS[1], min)
        writer.writeDouble(RESPONSE_FIELDS[2], max)
    }

    class Mapper : ResponseFieldMapper<PriceRangeFromSearch> {
        override fun map(responseReader: ResponseReader): PriceRangeFromSearch = PriceRangeFromSearch(responseReader)
    }

    companion object {
        @JvmField
        val POSSIBLE_TYPES: List<String> = listOf("PriceRangeFromSearch")

        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forDouble("min", "min", null, true, null),
            ResponseField.forDouble("max", "max", null, true, null)
        )

        /**
         * For {"__typename":"PriceRangeFromSearch","min":99.0,"max":1250.5} this gives min=99.0
         * and max=1250.5. An absent min or max stays null, and only a missing __typename throws.
         */
        operator fun invoke(reader: ResponseReader): PriceRangeFromSearch = PriceRangeFromSearch(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            min = reader.readDouble(RESPONSE_FIELDS[1]),
            max = reader.readDouble(RESPONSE_FIELDS[2])
        )

        val FRAGMENT_DEFINITION: String = "fragment PriceRangeFromSearch on PriceRangeFromSearch {\n" +
            "  __typename\n" +
            "  min\n" +
            "  max\n" +
            "}"
    }
}
