/*
 * Defines one Apollo GraphQL query that fetches a shop's mobile app settings: domain strings and
 * several on/off flags. It maps them into Data, then AppState, then MobileAppSettings. The request
 * is built from QUERY_DOCUMENT and the single shopId variable. The response is read top-down
 * through each nested class's invoke, and each class's marshaller writes it back in the same
 * shape. MobileAppSettings reads and writes eight fields by position in its RESPONSE_FIELDS array,
 * so adding or removing a setting means changing that array, both index lists, the constructor and
 * QUERY_DOCUMENT together.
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
 * The shop's mobile app settings: its domains and the features turned on.
 */
data class AppSettingsQuery(
    val shopId: Int
) : Query<AppSettingsQuery.Data, AppSettingsQuery.Data, Operation.Variables> {
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key must equal the $shopId name declared in QUERY_DOCUMENT. For example,
        // AppSettingsQuery(7) produces shopId=7.
        override fun valueMap(): Map<String, Any?> = mapOf("shopId" to shopId)

        // Sends shopId as a JSON integer, matching the Int! type in the query.
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
            writer.writeInt("shopId", shopId)
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data serves as both the raw and the wrapped result, so nothing is converted here.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    /**
     * Maps a response by calling Data.invoke, which reads appState and then mobileAppSettings.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

    /**
     * Builds a Response from the JSON body, including any errors. Broken or cut-off input raises
     * IOException.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    /**
     * Wraps the bytes in a new Buffer and delegates to the stream overload.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
        parse(Buffer().write(byteString), scalarTypeAdapters)

    /**
     * Uses ScalarTypeAdapters.DEFAULT, which is enough because every setting is a built-in String
     * or Boolean.
     */
    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * false and true mean this is not an automatic persisted query request and the full query text
     * goes with the variables.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * With autoPersistQueries true and withQueryDocument false, the request body names the query
     * only by OPERATION_ID.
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
             * readObject gives null when appState is null. Otherwise AppState.invoke reads the
             * nested object.
             */
            operator fun invoke(reader: ResponseReader): Data = Data(
                appState = reader.readObject(RESPONSE_FIELDS[0]) { AppState(it) }
            )
        }

        // The default __typename is used only for objects built in code. Parsed objects keep the
        // server's value.
        data class AppState(
            val __typename: String = "AppState",
            val mobileAppSettings: MobileAppSettings?
        ) {
            fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeObject(RESPONSE_FIELDS[1], mobileAppSettings?.marshaller())
            }

            companion object {
                /**
                 * The argument map at index 1 binds mobileAppSettings' shopId argument to the
                 * operation variable of that name. It must match the argument in QUERY_DOCUMENT.
                 */
                private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forObject("mobileAppSettings", "mobileAppSettings", mapOf<String, Any>("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId")), true, null)
                )

                /**
                 * !! makes a missing __typename fail with NullPointerException, since that field
                 * is declared non-optional.
                 */
                operator fun invoke(reader: ResponseReader): AppState = AppState(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    mobileAppSettings = reader.readObject(RESPONSE_FIELDS[1]) { MobileAppSettings(it) }
                )
            }

            /**
             * Every setting is nullable. An absent Boolean stays null rather than becoming false,
             * and callers decide how to treat null.
             */
            data class MobileAppSettings(
                val __typename: String = "MobileAppSettings",
                val cdnDomain: String?,
                val officialShopAvailable: Boolean?,
                val isForcedOfficialDomain: Boolean?,
                val officialShopDomain: String?,
                val mobileDomain: String?,
                val isFBFanPageWebView: Boolean?,
                val isAntiFraud: Boolean?
            ) {
                /**
                 * Writes fields in RESPONSE_FIELDS order, and each write must use the index of its
                 * own declaration. Swapping two Boolean indexes, for example, would silently store
                 * one flag under another's name.
                 */
                fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeString(RESPONSE_FIELDS[1], cdnDomain)
                    writer.writeBoolean(RESPONSE_FIELDS[2], officialShopAvailable)
                    writer.writeBoolean(RESPONSE_FIELDS[3], isForcedOfficialDomain)
                    writer.writeString(RESPONSE_FIELDS[4], officialShopDomain)
                    writer.writeString(RESPONSE_FIELDS[5], mobileDomain)
                    writer.writeBoolean(RESPONSE_FIELDS[6], isFBFanPageWebView)
                    writer.writeBoolean(RESPONSE_FIELDS[7], isAntiFraud)
                }

                /**
                 * Indexes: 0 is __typename; 1 cdnDomain; 2 officialShopAvailable; 3
                 * isForcedOfficialDomain; 4 officialShopDomain; 5 mobileDomain; 6
                 * isFBFanPageWebView; 7 isAntiFraud.
                 */
                companion object {
                    private val RESPONSE_FIELDS = arrayOf(
                        ResponseField.forString("__typename", "__typename", null, false, null),
                        ResponseField.forString("cdnDomain", "cdnDomain", null, true, null),
                        ResponseField.forBoolean("officialShopAvailable", "officialShopAvailable", null, true, null),
                        ResponseField.forBoolean("isForcedOfficialDomain", "isForcedOfficialDomain", null, true, null),
                        ResponseField.forString("officialShopDomain", "officialShopDomain", null, true, null),
                        ResponseField.forString("mobileDomain", "mobileDomain", null, true, null),
                        ResponseField.forBoolean("isFBFanPageWebView", "isFBFanPageWebView", null, true, null),
                        ResponseField.forBoolean("isAntiFraud", "isAntiFraud", null, true, null)
                    )

                    /**
                     * Reads each field at the same index that marshaller writes it. Only
                     * __typename is forced non-null, and the seven settings keep null when absent.
                     */
                    operator fun invoke(reader: ResponseReader): MobileAppSettings = MobileAppSettings(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        cdnDomain = reader.readString(RESPONSE_FIELDS[1]),
                        officialShopAvailable = reader.readBoolean(RESPONSE_FIELDS[2]),
                        isForcedOfficialDomain = reader.readBoolean(RESPONSE_FIELDS[3]),
                        officialShopDomain = reader.readString(RESPONSE_FIELDS[4]),
                        mobileDomain = reader.readString(RESPONSE_FIELDS[5]),
                        isFBFanPageWebView = reader.readBoolean(RESPONSE_FIELDS[6]),
                        isAntiFraud = reader.readBoolean(RESPONSE_FIELDS[7])
                    )
                }
            }
        }
    }

    companion object {
        /**
         * A fixed identifier returned by operationId(). Nothing here recomputes it when
         * QUERY_DOCUMENT changes.
         */
        const val OPERATION_ID: String = "9499c37bc16c5caf01cbbff12abba7b3c7d5036b145c0bffaa642758a3e48fdd"

        /**
         * trimMargin removes the margins up to each |, ${'$'} yields a literal $, and minify
         * compacts the text. The field list here must match the eight settings read above.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            """
            |query appSettings(${'$'}shopId: Int!) {
            |  appState {
            |    __typename
            |    mobileAppSettings(shopId: ${'$'}shopId) {
            |      __typename
            |      cdnDomain
            |      officialShopAvailable
            |      isForcedOfficialDomain
            |      officialShopDomain
            |      mobileDomain
            |      isFBFanPageWebView
            |      isAntiFraud
            |    }
            |  }
            |}
            """.trimMargin()
        )

        /**
         * Returns appSettings, the name given after the query keyword in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "appSettings"
        }
    }
}
