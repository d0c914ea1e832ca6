/*
 * Defines a GraphQL query for the Apollo Android runtime that fetches one shop's remote config for
 * a device and returns the nullable flag isUsingBffSalePageApi, which sits under an
 * AndroidRemoteConfig fragment. The constructor arguments become the query's variables. The
 * companion object supplies the query text, id and name. Parsing runs through the parse overloads
 * into SimpleOperationResponseParser, which calls responseFieldMapper to build Data, then
 * RemoteConfig, AsAndroidRemoteConfig and SalePageConfig in that order. Each nested type reads and
 * writes through the same RESPONSE_FIELDS table.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.torlanix.graphql.api.type.Device
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Whether sale pages are read through the BFF sale page queries, as the Android remote config says.
 */
data class Android_salePage_bff_toggleQuery(
    val shopId: Int,
    val device: Device
) : Query<Android_salePage_bff_toggleQuery.Data, Android_salePage_bff_toggleQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The keys must match the $shopId and $device names in the query document.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            put("shopId", shopId)
            put("device", device)
        }

        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
            // Device is written as its rawValue string, not as the Kotlin object that valueMap
            // holds.
            writer.writeString("device", device.rawValue)
        }
    }

    /**
     * With automatic persisted queries turned on, OperationRequestBodyComposer sends this id in
     * the request extensions.
     */
    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * The response parser calls this for the top-level data object, so this is where reading into
     * Data begins.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    /**
     * Every parse overload ends here: ByteString input is copied into an okio Buffer, and
     * overloads without adapters use ScalarTypeAdapters.DEFAULT.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * Passing false and true sends the full minified query text and no persisted-query hash; only
     * the three-argument overload lets the caller choose.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    data class Data(
        val remoteConfig: RemoteConfig?
    ) : Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], remoteConfig?.marshaller())
        }

        companion object {
            /**
             * The "Variable" entries bind the field's arguments to this query's shopId and device
             * when Apollo resolves them, for example when it builds remoteConfig's cache key.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("remoteConfig", "remoteConfig", mapOf<String, Any>("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "device" to mapOf("kind" to "Variable", "variableName" to "device")), true, null)
            )

            operator fun invoke(reader: ResponseReader): Data = Data(
                remoteConfig = reader.readObject(RESPONSE_FIELDS[0]) { RemoteConfig(it) }
            )
        }
    }

    /**
     * Example: {__typename: "AndroidRemoteConfig", salePageConfig: {isUsingBffSalePageApi: true}}
     * reads as asAndroidRemoteConfig.salePageConfig.isUsingBffSalePageApi == true; for any other
     * __typename, asAndroidRemoteConfig is null.
     */
    data class RemoteConfig(
        val __typename: String = "RemoteConfig",
        val asAndroidRemoteConfig: AsAndroidRemoteConfig?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The fragment writes into this same writer because its fields sit on the remoteConfig
            // JSON object itself.
            asAndroidRemoteConfig?.marshaller()?.marshal(writer)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment("__typename", "__typename",
                    listOf(ResponseField.Condition.typeCondition(arrayOf("AndroidRemoteConfig"))))
            )

            operator fun invoke(reader: ResponseReader): RemoteConfig = RemoteConfig(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                asAndroidRemoteConfig = reader.readFragment(RESPONSE_FIELDS[1]) { AsAndroidRemoteConfig(it) }
            )
        }
    }

    data class AsAndroidRemoteConfig(
        val __typename: String = "AndroidRemoteConfig",
        val salePageConfig: SalePageConfig?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeObject(RESPONSE_FIELDS[1], salePageConfig?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forObject("salePageConfig", "salePageConfig", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): AsAndroidRemoteConfig = AsAndroidRemoteConfig(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                salePageConfig = reader.readObject(RESPONSE_FIELDS[1]) { SalePageConfig(it) }
            )
        }
    }

    data class SalePageConfig(
        val __typename: String = "SalePageConfig",
        val isUsingBffSalePageApi: Boolean?
    ) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], isUsingBffSalePageApi)
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forBoolean("isUsingBffSalePageApi", "isUsingBffSalePageApi", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): SalePageConfig = SalePageConfig(
                __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                isUsingBffSalePageApi = reader.readBoolean(RESPONSE_FIELDS[1])
            )
        }
    }

    companion object {
        const val OPERATION_ID: String = "e807dcd97aeddb387516d4919b2b70c56101ee263f3ee03add0f0cd0f0cf8ff3"

        /**
         * ${'$'} puts a literal dollar sign in the raw string, trimMargin strips each line up to
         * the |, and QueryDocumentMinifier collapses the whitespace.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query android_salePage_bff_toggle(${'$'}shopId: Int!, ${'$'}device: Device!) {
            |  remoteConfig(shopId: ${'$'}shopId, device: ${'$'}device) {
            |    __typename
            |    ... on AndroidRemoteConfig {
            |      __typename
            |      salePageConfig {
            |        __typename
            |        isUsingBffSalePageApi
            |      }
            |    }
            |  }
            |}
            """.trimMargin()
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "android_salePage_bff_toggle"
        }
    }
}
