/*
 * Defines one Apollo GraphQL query, with no variables, that fetches the web API status: a status
 * string and an offline message. It maps the reply through Data, then AppState, then WebAPIStatus.
 * composeRequestBody sends the query text with an empty variables set. parse and
 * responseFieldMapper build the result through each nested class's reader-based invoke, and each
 * marshaller writes it back by the same RESPONSE_FIELDS positions. Because the query takes no
 * input, AppStateQuery is a plain class, and two instances are equal only if they are the same
 * object.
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
 * Whether the shop's web API is online, and the message shown while it is not.
 */
class AppStateQuery() : Query<AppStateQuery.Data, AppStateQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = Operation.EMPTY_VARIABLES

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the raw and the wrapped result, so it passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Each parse path ends here. Data.invoke reads appState and then webAPIStatus.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    /**
     * Builds a Response from the JSON body, including any errors. Malformed input raises
     * IOException.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in a new Buffer and reuses the stream overload.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses ScalarTypeAdapters.DEFAULT, since status and offlineMessage are plain strings.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * false and true mean no automatic persisted query and the full query text is sent. The
     * variables part is empty.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * With autoPersistQueries true and withQueryDocument false, the body names the query only by
     * OPERATION_ID.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    data class Data(
        val appState: AppState?
    ) : Operation.Data {
        // A null appState is written as a null object.
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], appState?.marshaller())
        }

        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("appState", "appState", null, true, null)
            )

            /**
             * readObject yields null when appState is absent or null. Otherwise AppState.invoke
             * reads it.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                appState = reader.readObject(RESPONSE_FIELDS[0]) { AppState(it) }
            )
        }

        data class AppState(
            val __typename: String = "AppState",
            val webAPIStatus: WebAPIStatus?
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], webAPIStatus?.marshaller())
            }

            companion object {
                /**
                 * Unlike the other queries' AppState fields, webAPIStatus takes no arguments, so
                 * its argument map is null.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("webAPIStatus", "webAPIStatus", null, true, null)
                )

                /**
                 * __typename is non-optional, so !! fails with NullPointerException if the server
                 * leaves it out.
                 */
                operator fun invoke(reader: ResponseReader): AppState = AppState(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    webAPIStatus = reader.readObject(RESPONSE_FIELDS[1]) { WebAPIStatus(it) }
                )
            }

            /**
             * status and offlineMessage are nullable independently. A missing status stays null
             * and is not replaced with any default.
             */
            data class WebAPIStatus(
                val __typename: String = "WebAPIStatus",
                val status: String?,
                val offlineMessage: String?
            ) {
                fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeString(RESPONSE_FIELDS[1], status)
                    writer.writeString(RESPONSE_FIELDS[2], offlineMessage)
                }

                companion object {
                    /**
                     * Index 0 is __typename, 1 is status and 2 is offlineMessage. marshaller and
                     * invoke both use these positions.
                     */
                    private val RESPONSE_FIELDS = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forString("status", "status", null, true, null),
                        ResponseField.forString("offlineMessage", "offlineMessage", null, true, null)
                    )

                    /**
                     * Reads each field at the index marshaller writes it. Only __typename is
                     * required to be present.
                     */
                    operator fun invoke(reader: ResponseReader): WebAPIStatus = WebAPIStatus(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        status = reader.readString(RESPONSE_FIELDS[1]),
                        offlineMessage = reader.readString(RESPONSE_FIELDS[2])
                    )
                }
            }
        }
    }

    companion object {
        /**
         * A fixed identifier returned by operationId(). It is not derived from QUERY_DOCUMENT
         * here, so editing the query leaves it unchanged.
         */
        const val OPERATION_ID: String = "fcd7b4eb7f912a75d7fb55c3f297f34096128f24211abc8074ba34fae6ac2e12"

        /**
         * trimMargin strips up to each |, and minify compacts the text. The query declares no
         * variables, consistent with EMPTY_VARIABLES.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query appState {
            |  appState {
            |    __typename
            |    webAPIStatus {
            |      __typename
            |      status
            |      offlineMessage
            |    }
            |  }
            |}
            """.trimMargin()
        )

        /**
         * Returns appState, the operation name after the query keyword, which is the same word as
         * the top-level field it selects.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "appState"
        }
    }
}
