/*
 * Defines one Apollo GraphQL query that asks the server about a shop and device pair and maps the
 * reply into nested immutable data classes. On the way out, composeRequestBody builds the request
 * from queryDocument(), variables() and, when persisted queries are on, operationId(). On the way
 * back, parse or responseFieldMapper calls Data.invoke, which reads appState and then
 * AppEnableStatus. Each nested class keeps a RESPONSE_FIELDS array whose positions are used by
 * both its reader and its marshaller, so those arrays, both readers and QUERY_DOCUMENT must be
 * changed together.
 */
package com.torlanix.graphql.api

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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Whether the app is enabled for the shop on this device.
 */
data class AppEnableStatusQuery(
    val shopId: Int,
    val device: String
) : Query<AppEnableStatusQuery.Data, AppEnableStatusQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The keys must match the $shopId and $device names declared in QUERY_DOCUMENT. For
        // example, AppEnableStatusQuery(12, "android") yields shopId=12 and device="android".
        override fun valueMap(): Map<String, Any?> = mapOf("shopId" to shopId, "device" to device)

        // Writes the same two values as valueMap into the request's variables object, with shopId
        // as a JSON integer and device as a string, to match the Int! and String! declarations.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
            writer.writeString("device", device)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the raw and the wrapped result type here, so the parsed value passes through
     * unchanged, including null.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Delegates to Data.invoke, which starts a top-down read: appState first, then the nested
     * appEnableStatus.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    /**
     * Reads the whole JSON response, including any errors, and maps its data through
     * responseFieldMapper. Malformed or truncated input surfaces as IOException.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh Buffer so that the BufferedSource overload does all the
     * parsing.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses ScalarTypeAdapters.DEFAULT. The query only selects Int, String and Boolean values, so
     * it needs no custom scalar adapter.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The flags false and true mean the body is not sent as an automatic persisted query and
     * always carries the full query text alongside the variables.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * Lets the caller pick the mode. With autoPersistQueries true and withQueryDocument false, the
     * body identifies the query by OPERATION_ID alone.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    data class Data(
        val appState: AppState?
    ) : Operation.Data {
        // Writes the data back in response shape. A null appState is written as a null object.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], appState?.marshaller())
        }

        companion object {
            /**
             * The arguments are responseName, fieldName, arguments, optional and conditions.
             * appState takes no arguments and may be null.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("appState", "appState", null, true, null)
            )

            /**
             * readObject yields null when appState is null in the response. Otherwise it passes a
             * nested reader to AppState.invoke.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                appState = reader.readObject(RESPONSE_FIELDS[0]) { AppState(it) }
            )
        }

        // The default __typename applies only when the object is built in code. Parsing always
        // stores the value the server sent.
        data class AppState(
            val __typename: String = "AppState",
            val appEnableStatus: AppEnableStatus?
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], appEnableStatus?.marshaller())
            }

            companion object {
                /**
                 * The argument map at index 1 tells the library that appEnableStatus takes shopId
                 * and device from the operation variables of those names, not from literal values.
                 * It must agree with the arguments written in QUERY_DOCUMENT.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("appEnableStatus", "appEnableStatus", mapOf<String, Any>("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"), "device" to mapOf("kind" to "Variable", "variableName" to "device")), true, null)
                )

                /**
                 * __typename is declared non-optional, so !! turns a missing value into a
                 * NullPointerException rather than a partly built object.
                 */
                operator fun invoke(reader: ResponseReader): AppState = AppState(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    appEnableStatus = reader.readObject(RESPONSE_FIELDS[1]) { AppEnableStatus(it) }
                )
            }

            /**
             * isEnable is nullable, so true, false and absent are three distinct results.
             */
            data class AppEnableStatus(
                val __typename: String = "AppEnableStatus",
                val isEnable: Boolean?
            ) {
                fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeBoolean(RESPONSE_FIELDS[1], isEnable)
                }

                companion object {
                    /**
                     * This order fixes the indexes used by marshaller and invoke: 0 is __typename
                     * and 1 is isEnable.
                     */
                    private val RESPONSE_FIELDS = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forBoolean("isEnable", "isEnable", null, true, null)
                    )

                    operator fun invoke(reader: ResponseReader): AppEnableStatus = AppEnableStatus(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        isEnable = reader.readBoolean(RESPONSE_FIELDS[1])
                    )
                }
            }
        }
    }

    companion object {
        /**
         * A fixed identifier returned by operationId(). Nothing here derives it from
         * QUERY_DOCUMENT, so editing the query text leaves it unchanged.
         */
        const val OPERATION_ID: String = "19119f627e333afafa8f906daa5df696018a9e17dea913a0db2a29d0c1f6805e"

        /**
         * trimMargin strips each line up to its |, ${'$'} produces a literal $ before the variable
         * names, and minify compacts the whitespace before the text is sent.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query appEnableStatus(${'$'}shopId: Int!, ${'$'}device: String!) {
            |  appState {
            |    __typename
            |    appEnableStatus(shopId: ${'$'}shopId, device: ${'$'}device) {
            |      __typename
            |      isEnable
            |    }
            |  }
            |}
            """.trimMargin()
        )

        /**
         * Returns appEnableStatus, the same name that follows the query keyword in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "appEnableStatus"
        }
    }
}
