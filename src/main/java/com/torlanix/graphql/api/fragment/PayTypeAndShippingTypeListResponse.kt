/*
 * Maps the PayTypeAndShippingTypeListResponse fragment, which holds two nullable lists of nested
 * objects, between an Apollo response and Kotlin values. The outer companion's invoke reads each
 * list with readList and turns every element into a PayType or ShippingType through that type's
 * own invoke. marshaller walks the lists back out by calling each element's marshaller. PayType
 * and ShippingType have the same three fields but separate classes and field arrays. They carry no
 * Mapper or POSSIBLE_TYPES, so they are built only while parsing the outer object or by direct
 * construction.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Parsed form of the PayTypeAndShippingTypeListResponse fragment: the pay and shipping types a search can filter on.
 */
data class PayTypeAndShippingTypeListResponse(
    val __typename: String = "PayTypeAndShippingTypeListResponse",
    val payTypes: List<PayType?>?,
    val shippingTypes: List<ShippingType?>?
) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // A null list is passed on as null. Inside a list, a null element goes through
        // it?.marshaller() as null to writeObject rather than being skipped, so element positions
        // are kept.
        writer.writeList(RESPONSE_FIELDS[1], payTypes) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
        writer.writeList(RESPONSE_FIELDS[2], shippingTypes) { value, listItemWriter -> value?.forEach { listItemWriter.writeObject(it?.marshaller()) } }
    }

    class Mapper : ResponseFieldMapper<PayTypeAndShippingTypeListResponse> {
        override fun map(responseReader: ResponseReader): PayTypeAndShippingTypeListResponse = PayTypeAndShippingTypeListResponse(responseReader)
    }

    companion object {
        @JvmField
        val POSSIBLE_TYPES: List<String> = listOf("PayTypeAndShippingTypeListResponse")

        /**
         * The two list entries carry no item type. The element shape comes from the readObject
         * lambdas in invoke and must match the nested selections in FRAGMENT_DEFINITION.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forList("payTypes", "payTypes", null, true, null),
            ResponseField.forList("shippingTypes", "shippingTypes", null, true, null)
        )

        operator fun invoke(reader: ResponseReader): PayTypeAndShippingTypeListResponse = PayTypeAndShippingTypeListResponse(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            payTypes = reader.readList(RESPONSE_FIELDS[1]) { item -> item.readObject { PayType(it) } },
            shippingTypes = reader.readList(RESPONSE_FIELDS[2]) { item -> item.readObject { ShippingType(it) } }
        )

        /**
         * The selections for payTypes and shippingTypes list the same three fields that PayType
         * and ShippingType read. Adding a field means editing this text, the nested field array
         * and the nested invoke together.
         */
        val FRAGMENT_DEFINITION: String = "fragment PayTypeAndShippingTypeListResponse on PayTypeAndShippingTypeListResponse {\n" +
            "  __typename\n" +
            "  payTypes {\n" +
            "    __typename\n" +
            "    typeDef\n" +
            "    typeDesc\n" +
            "  }\n" +
            "  shippingTypes {\n" +
            "    __typename\n" +
            "    typeDef\n" +
            "    typeDesc\n" +
            "  }\n" +
            "}"
    }

    data class PayType(
        val __typename: String = "PayType",
        val typeDef: String?,
        val typeDesc: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], typeDef)
            writer.writeString(RESPONSE_FIELDS[2], typeDesc)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("typeDef", "typeDef", null, true, null),
                ResponseField.forString("typeDesc", "typeDesc", null, true, null)
            )

            /**
             * The default __typename is only used by direct construction. Parsing overwrites it
             * with the response value, and a null there throws at the !!.
             */
            operator fun invoke(reader: ResponseReader): PayType = PayType(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                typeDef = reader.readString(RESPONSE_FIELDS[1]),
                typeDesc = reader.readString(RESPONSE_FIELDS[2])
            )
        }
    }

    data class ShippingType(
        val __typename: String = "ShippingType",
        val typeDef: String?,
        val typeDesc: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeString(RESPONSE_FIELDS[1], typeDef)
            writer.writeString(RESPONSE_FIELDS[2], typeDesc)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("typeDef", "typeDef", null, true, null),
                ResponseField.forString("typeDesc", "typeDesc", null, true, null)
            )

            /**
             * Reads the same way as PayType.invoke, but against ShippingType's own field array.
             */
            operator fun invoke(reader: ResponseReader): ShippingType = ShippingType(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                typeDef = reader.readString(RESPONSE_FIELDS[1]),
                typeDesc = reader.readString(RESPONSE_FIELDS[2])
            )
        }
    }
}
