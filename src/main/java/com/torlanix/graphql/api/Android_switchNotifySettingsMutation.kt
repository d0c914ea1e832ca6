/*
 * Defines a GraphQL mutation that sends a shop id, a guid and a NotificationInput to
 * switchNotifySettings, and reads back a __typename and an optional message. To build a request,
 * the Apollo runtime takes the minified document, the operation id and the variables object from
 * this class, and the variables object writes the three constructor values. To read a response,
 * each parse overload hands the bytes to SimpleOperationResponseParser, which builds Data through
 * responseFieldMapper. Data then reads the nested SwitchNotifySettings object. Reading and
 * marshalling both go by position in each class's RESPONSE_FIELDS array, so the order of that
 * array must stay fixed.
 */
package com.torlanix.graphql.api

import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import com.torlanix.graphql.api.type.NotificationInput
import java.io.IOException
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters

data class Android_switchNotifySettingsMutation(
  val shopId: Int,
  val guid: String,
  val notificationInput: NotificationInput
) : Mutation<Android_switchNotifySettingsMutation.Data, Android_switchNotifySettingsMutation.Data,
    Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is used as both the raw and the wrapped data type, so the value is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The ByteString is written into a fresh okio Buffer, so every overload ends in the
   * BufferedSource parse above, and that parse is the only one that calls the parser.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The defaults turn off automatic persisted queries and include the full query document in the
   * body.
   */
  @Throws(IOException::class)
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mapOf<String, Any?>(
            "shopId" to shopId,
            "guid" to guid,
            "notificationInput" to notificationInput
        )

    // Each key written here must match a $-variable declared in QUERY_DOCUMENT. The nested input
    // writes its own fields through its own marshaller.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      it.writeInt("shopId", shopId)
      it.writeString("guid", guid)
      it.writeObject("notificationInput", notificationInput.marshaller())
    }
  }

  data class Data(
    val switchNotifySettings: SwitchNotifySettings?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], switchNotifySettings?.marshaller())
    }

    companion object {
      /**
       * Each argument is a Variable reference, resolved against the variables by name. The server
       * argument "input" is bound to the variable notificationInput, as it is in the document.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          responseName = "switchNotifySettings",
          fieldName = "switchNotifySettings",
          arguments = mapOf<String, Any?>(
            "shopId" to mapOf<String, Any?>(
                    "kind" to "Variable",
                    "variableName" to "shopId"
                  ),
            "guid" to mapOf<String, Any?>(
                    "kind" to "Variable",
                    "variableName" to "guid"
                  ),
            "input" to mapOf<String, Any?>(
                    "kind" to "Variable",
                    "variableName" to "notificationInput"
                  )
          ),
          conditions = listOf(),
          optional = true
        )
      )

      /**
       * The field is marked optional, so readObject may yield null, and switchNotifySettings is
       * then null rather than an error.
       */
      operator fun invoke(responseReader: ResponseReader): Data = responseReader.run {
        Data(switchNotifySettings = readObject<SwitchNotifySettings>(RESPONSE_FIELDS[0]) {
          SwitchNotifySettings(it)
        })
      }

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * When __typename is not given, it defaults to "NotifySettingsResponse". When reading a
   * response, it is always taken from the response instead.
   */
  data class SwitchNotifySettings(
    val __typename: String = "NotifySettingsResponse",
    val message: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], message)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(
          responseName = "__typename",
          fieldName = "__typename",
          arguments = mapOf(),
          conditions = listOf(),
          optional = false
        ),ResponseField.forString(
          responseName = "message",
          fieldName = "message",
          arguments = mapOf(),
          conditions = listOf(),
          optional = true
        )
      )

      operator fun invoke(responseReader: ResponseReader): SwitchNotifySettings = responseReader.run {
        // __typename is non-optional, so a null value fails here with a NullPointerException. The
        // message may stay null.
        SwitchNotifySettings(__typename = readString(RESPONSE_FIELDS[0])!!,
            message = readString(RESPONSE_FIELDS[1])
        )
      }

      fun Mapper(): ResponseFieldMapper<SwitchNotifySettings> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "c0c5d6a98cb296dbe1fc46e42764d5f5588833ac7463b46a25b6fa0dd15e5cb8"

    /**
     * The ${'$'} form puts a literal dollar sign into the raw string. trimMargin strips the
     * leading bars, and the minifier then compacts the text before it is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |mutation android_switchNotifySettings(${'$'}shopId: Int!, ${'$'}guid: String!, ${'$'}notificationInput: NotificationInput!) {
      |  switchNotifySettings(shopId: ${'$'}shopId, guid: ${'$'}guid, input: ${'$'}notificationInput) {
      |    __typename
      |    message
      |  }
      |}
      """.trimMargin()
    )

    /**
     * This must match the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "android_switchNotifySettings"
    }
  }
}
