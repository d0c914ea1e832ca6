/*
 * Defines one GraphQL query that fetches the remote configuration for a shop ID on the ANDROID
 * device and maps the response into typed Kotlin objects. The query instance supplies the minified
 * document, operation ID, name and variables, and composeRequestBody turns these into the request
 * body. On the way back, parse hands the response to SimpleOperationResponseParser, which reads it
 * through responseFieldMapper, Data.invoke, RemoteConfig.invoke and then
 * AsAndroidRemoteConfig.invoke. Each nested class reads and writes its fields through one
 * RESPONSE_FIELDS array, addressing each field by its index.
 */
package com.torlanix.graphql.api.remoteConfig

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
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
 * As a data class, two queries with the same shopId compare equal, and shopId is the only input
 * that varies the request.
 */
data class Android_getRemoteConfig_welcomePageQuery(val shopId: Int) : Query<Android_getRemoteConfig_welcomePageQuery.Data, Android_getRemoteConfig_welcomePageQuery.Data, Operation.Variables>
{
    companion object {
        /**
         * Returned by operationId(); a request composed without the document is identified only by
         * this value, so it must be kept in step with QUERY_DOCUMENT.
         */
        const val OPERATION_ID = "0f7ef6980e1e0707d780512b024b1e3ed10156cf327b6558ebb67c1fd956051d"
        /**
         * The inline fragment means the two Boolean fields come back only when remoteConfig
         * resolves to AndroidRemoteConfig, and __typename is requested so the reader can decide
         * that.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify("""query android_getRemoteConfig_welcomePage(${'$'}shopId: Int!) {
  remoteConfig(shopId: ${'$'}shopId, device: ANDROID) {
    __typename
    ... on AndroidRemoteConfig {
      isBrandIdentityFixed
      isBoardModuleEnabled
    }
  }
}""")
        val OPERATION_NAME = object : OperationName {
            override fun name(): String {
                return "android_getRemoteConfig_welcomePage"
            }
        }
    }

    /**
     * VariablesImpl is given this query and reads shopId from it rather than holding its own copy;
     * Transient keeps the field out of Java serialization.
     */
    @JvmField @Transient
    val variables: Operation.Variables = VariablesImpl(this)

    override fun operationId() = OPERATION_ID
    override fun queryDocument() = QUERY_DOCUMENT
    override fun name() = OPERATION_NAME
    override fun responseFieldMapper() = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader) = Data.invoke(responseReader)
    }
    /**
     * Data is both the raw and the wrapped type, so the parsed value, null included, passes
     * through unchanged.
     */
    override fun wrapData(data: Data?) = data
    override fun variables() = variables

    /**
     * Defaults to no auto-persist and to including the full document text; the no-argument
     * overload does the same with default scalar adapters.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(autoPersist: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Copies the bytes into an okio Buffer so they can be read as a BufferedSource by the overload
     * above.
     */
    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().apply { write(byteString) }, scalarTypeAdapters)
    @Throws(IOException::class)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    @Throws(IOException::class)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)

    data class Data(   val remoteConfig: RemoteConfig?): Operation.Data {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeObject(RESPONSE_FIELDS[0], remoteConfig?.marshaller())
        }

        companion object {
            /**
             * The shopId argument refers to the operation variable named shopId rather than a
             * literal, and device is fixed to ANDROID to match the document; the true flag marks
             * the field as optional.
             */
            @JvmField val RESPONSE_FIELDS = arrayOf(
                ResponseField.forObject("remoteConfig",
                    "remoteConfig",
                    mapOf(
                      "shopId" to mapOf(
                        "kind" to "Variable",
                        "variableName" to "shopId"
                      ),
                      "device" to "ANDROID"
                    ),
                    true,
                    listOf()
                )
            )
            operator fun invoke(reader: ResponseReader): Data {
                // reads the nullable remoteConfig object
                return reader.readObject(RESPONSE_FIELDS[0]) { reader -> RemoteConfig.invoke(reader) }
                    .let(::Data)
            }
            fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
                override fun map(responseReader: ResponseReader): Data = invoke(responseReader)
            }
        }
    }

    /**
     * asAndroidRemoteConfig is filled only when __typename is AndroidRemoteConfig; for any other
     * type it stays null and only the type name is kept.
     */
    data class RemoteConfig(
        val __typename: String = "RemoteConfig",   val asAndroidRemoteConfig: AsAndroidRemoteConfig?) {
        fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // fragment
            writer.writeFragment(asAndroidRemoteConfig?.marshaller())
        }

        companion object {
            private val types = arrayOf("AndroidRemoteConfig")

            private val conditions = listOf(ResponseField.Condition.typeCondition(types))

            @JvmField val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename",
                    "__typename",
                    mapOf(),
                    false,
                    listOf()
                ),
                ResponseField.forFragment("__typename", "__typename", conditions)
            )
            /**
             * __typename is asserted non-null, so a response lacking it throws
             * NullPointerException; for example, the type name AndroidRemoteConfig yields both
             * flags, and any other name yields asAndroidRemoteConfig = null.
             */
            operator fun invoke(reader: ResponseReader): RemoteConfig {
                return RemoteConfig(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    // reads the AndroidRemoteConfig fragment, null for other types
                    reader.readFragment(RESPONSE_FIELDS[1]){ reader -> AsAndroidRemoteConfig.invoke(reader) }
                )
            }
            fun Mapper(): ResponseFieldMapper<RemoteConfig> = object : ResponseFieldMapper<RemoteConfig> {
                override fun map(responseReader: ResponseReader): RemoteConfig = invoke(responseReader)
            }
        }
    }

    /**
     * Every field is non-nullable, so a constructed instance always carries both flags.
     */
    data class AsAndroidRemoteConfig(
        val __typename: String = "AndroidRemoteConfig",   val isBrandIdentityFixed: Boolean,   val isBoardModuleEnabled: Boolean): RemoteConfigRemoteConfig {
        override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], isBrandIdentityFixed)
            writer.writeBoolean(RESPONSE_FIELDS[2], isBoardModuleEnabled)
        }

        companion object {
            @JvmField val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename",
                    "__typename",
                    mapOf(),
                    false,
                    listOf()
                ),
                ResponseField.forBoolean("isBrandIdentityFixed",
                    "isBrandIdentityFixed",
                    mapOf(),
                    false,
                    listOf()
                ),
                ResponseField.forBoolean("isBoardModuleEnabled",
                    "isBoardModuleEnabled",
                    mapOf(),
                    false,
                    listOf()
                )
            )
            /**
             * A null or missing flag throws NullPointerException instead of defaulting to false,
             * and reordering RESPONSE_FIELDS would misread fields both here and in marshaller().
             */
            operator fun invoke(reader: ResponseReader): AsAndroidRemoteConfig {
                return AsAndroidRemoteConfig(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readBoolean(RESPONSE_FIELDS[1])!!,
                    reader.readBoolean(RESPONSE_FIELDS[2])!!
                )
            }
            fun Mapper(): ResponseFieldMapper<AsAndroidRemoteConfig> = object : ResponseFieldMapper<AsAndroidRemoteConfig> {
                override fun map(responseReader: ResponseReader): AsAndroidRemoteConfig = invoke(responseReader)
            }
        }
    }


    /**
     * Implemented by AsAndroidRemoteConfig, whose marshaller is what RemoteConfig.marshaller
     * passes to writeFragment.
     */
    interface RemoteConfigRemoteConfig {
        fun marshaller(): ResponseFieldMarshaller
    }

}
