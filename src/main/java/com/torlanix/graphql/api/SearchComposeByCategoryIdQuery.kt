/*
 * Defines a GraphQL query for composed sale-page search results of one shop, and converts its
 * values to and from the wire format. The outer class holds the variables and turns them into a
 * request body. It parses a response by handing a buffered source to
 * SimpleOperationResponseParser, which reads through responseFieldMapper into Data. Data holds a
 * nullable list of SearchComposeByCategoryId, and each of those holds a nullable list of
 * SalePageList rows. Each nested type reads and writes by index into its own RESPONSE_FIELDS
 * array, so that array, its invoke reader, its marshaller and the query text must name the same
 * fields in the same order.
 */
package com.torlanix.graphql.api

import com.torlanix.graphql.api.type.SearchComposeSalepagesInput
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation.Data as OperationData
import com.apollographql.apollo.api.Operation.Variables
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * shopId is always sent. searchComposeSalepagesInput defaults to an absent Input, which leaves the
 * variable out of the request; a defined Input holding null sends it as null instead. Data serves
 * as both the raw and the wrapped data type.
 */
data class SearchComposeByCategoryIdQuery(
    val shopId: kotlin.Int,
    val searchComposeSalepagesInput: Input<kotlin.collections.List<SearchComposeSalepagesInput?>?> = Input.absent()
) : Query<SearchComposeByCategoryIdQuery.Data, SearchComposeByCategoryIdQuery.Data, Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * No conversion is needed because the raw and wrapped types are the same Data class.
   */
  override fun wrapData(data: Data?): Data? = data

  @Transient
  private val variables: Variables = object : Variables() {
      // Keys match the variable names in QUERY_DOCUMENT and in the argument map of
      // Data.RESPONSE_FIELDS. Example: shopId 5 with the default absent input gives {shopId=5}. A
      // defined input whose value is null gives {shopId=5, searchComposeSalepagesInput=null}.
      override fun valueMap(): Map<String, Any?> {
          val map = LinkedHashMap<String, Any?>()
          map["shopId"] = shopId
          // The defined flag, not a null check, decides whether the key appears, so an absent
          // input and an explicit null stay distinct.
          if (searchComposeSalepagesInput.defined) {
              map["searchComposeSalepagesInput"] = searchComposeSalepagesInput.value
          }
          return map
      }

      // Writes the same variables as valueMap, but through the typed writer used when composing
      // the request body, so the two must be changed together.
      override fun marshaller(): InputFieldMarshaller {
          return object : InputFieldMarshaller {
              override fun marshal(writer: InputFieldWriter) {
                  // shopId is a non-null Int, so it is written unconditionally, before the
                  // optional list.
                  writer.writeInt("shopId", shopId)
                  if (searchComposeSalepagesInput.defined) {
                      val value = searchComposeSalepagesInput.value
                      // A missing list is written as null rather than as an empty list
                      writer.writeList("searchComposeSalepagesInput", if (value != null) object : InputFieldWriter.ListWriter {
                          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                              // Each item writes itself through its own marshaller. A null item is
                              // passed on as a null marshaller instead of being skipped, so list
                              // positions are kept.
                              value.forEach { _item -> listItemWriter.writeObject(_item?.marshaller()) }
                          }
                      } else null)
                  }
              }
          }
      }
  }

  override fun variables(): Variables = variables

  /**
   * Each call returns a new mapper that delegates to Data.invoke; SimpleOperationResponseParser
   * uses it to build Data from the response.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
      override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> {
      return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> {
      return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  /**
   * Copies the bytes into an Okio Buffer so that both ByteString overloads end up in the
   * BufferedSource overload below.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().apply { write(byteString) }, scalarTypeAdapters)

  /**
   * All four parse overloads end here; the single-argument ones supply ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Passes false for autoPersistQueries and true for withQueryDocument, so the default request
   * body includes the full query text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString
      = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString {
      return composeRequestBody(ScalarTypeAdapters.DEFAULT)
  }

  /**
   * Forwards both flags unchanged, so callers can turn on autoPersistQueries or leave out the
   * query document.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters) :
      ByteString = OperationRequestBodyComposer.compose(
          this@SearchComposeByCategoryIdQuery,
          autoPersistQueries,
          withQueryDocument,
          scalarTypeAdapters
      )

  companion object {
    // Fixed identifier returned by operationId(). It is a literal constant, so editing
    // QUERY_DOCUMENT does not change it.
    const val OPERATION_ID: String =
        "057492f331a43acc4f6cf05160a34c49e3dc3dd7614b69f9faa00f378286ed14"

    // ${'$'} puts a literal dollar sign into the raw string, because a bare $ would start a Kotlin
    // template. trimMargin drops everything up to each |, and the result is minified. The selected
    // fields carry the same names as the RESPONSE_FIELDS arrays below.
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
                |query searchComposeByCategoryId(${'$'}shopId: Int!, ${'$'}searchComposeSalepagesInput: [SearchComposeSalepagesInput]) {
                |  searchComposeByCategoryId(shopId: ${'$'}shopId, searchComposeSalepagesInput: ${'$'}searchComposeSalepagesInput) {
                |    __typename
                |    shopCategoryId
                |    maxCount
                |    order
                |    salePageList {
                |      __typename
                |      salePageId
                |      salePageCode
                |      title
                |      dynamicPicUrl
                |      picList
                |      picUrl
                |      price
                |      suggestPrice
                |      sellingQty
                |      isDynamicPic
                |      statusDef
                |    }
                |  }
                |}
                """.trimMargin())

    // name() returns the operation name exactly as written after the query keyword in
    // QUERY_DOCUMENT.
    val OPERATION_NAME: OperationName = object : OperationName {
        override fun name(): String = "searchComposeByCategoryId"
    }
  }

  /**
   * Top-level response data. Both the list and its items are nullable, so a missing result and
   * null entries pass through unchanged.
   */
  data class Data(
    val searchComposeByCategoryId: kotlin.collections.List<SearchComposeByCategoryId?>?
  ) : OperationData {
    override fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // Writes the list in the same shape it was read, handing each item to its nested
                // marshaller. When the list is null, value?.forEach writes no items.
                writer.writeList(RESPONSE_FIELDS[0], searchComposeByCategoryId) { value, list ->
                    value?.forEach { _item -> list.writeObject(_item?.marshaller()) }
                }
            }
        }
    }

    companion object {
      /**
       * The argument map marks both arguments as kind Variable and names the variables whose
       * values come from valueMap. The true flag marks the field as optional.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList("searchComposeByCategoryId", "searchComposeByCategoryId", mapOf<String, Any>(Pair("shopId", mapOf<String, Any>(Pair("kind", "Variable"), Pair("variableName", "shopId"))), Pair("searchComposeSalepagesInput", mapOf<String, Any>(Pair("kind", "Variable"), Pair("variableName", "searchComposeSalepagesInput")))), true, emptyList())
          )

      /**
       * Reads the one list field and builds each element with SearchComposeByCategoryId.invoke
       * through the item reader. A missing list stays null.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
          val searchComposeByCategoryIdReader = { reader: ResponseReader ->
              SearchComposeByCategoryId.invoke(reader)
          }

          val searchComposeByCategoryId: List<SearchComposeByCategoryId?>? = readList(RESPONSE_FIELDS[0]) { listItemReader ->
              listItemReader.readObject(searchComposeByCategoryIdReader)
          }
          Data(
              searchComposeByCategoryId = searchComposeByCategoryId
          )
      }

      /**
       * Gives the same result as responseFieldMapper() but needs no operation instance.
       */
      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
          override fun map(responseReader: ResponseReader): Data = invoke(responseReader)
      }
    }
  }

  /**
   * The __typename default applies only when the class is built by hand; invoke always passes the
   * value read from the response.
   */
  data class SearchComposeByCategoryId(
    val __typename: kotlin.String = "SearchComposeResult",
    val shopCategoryId: kotlin.Int?,
    val maxCount: kotlin.Int?,
    val order: kotlin.String?,
    val salePageList: kotlin.collections.List<SalePageList?>?
  ) {
    /**
     * Writes the fields in the same index order that RESPONSE_FIELDS declares and invoke reads,
     * including the nested salePageList items.
     */
    fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], shopCategoryId)
                writer.writeInt(RESPONSE_FIELDS[2], maxCount)
                writer.writeString(RESPONSE_FIELDS[3], order)
                writer.writeList(RESPONSE_FIELDS[4], salePageList) { value, list ->
                    value?.forEach { _item -> list.writeObject(_item?.marshaller()) }
                }
            }
        }
    }

    companion object {
      /**
       * Only __typename is marked non-optional (false). The other fields may be null in the
       * response, which matches the nullable properties.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField.forInt("shopCategoryId", "shopCategoryId", emptyMap(), true, emptyList()),
          ResponseField.forInt("maxCount", "maxCount", emptyMap(), true, emptyList()),
          ResponseField.forString("order", "order", emptyMap(), true, emptyList()),
          ResponseField.forList("salePageList", "salePageList", emptyMap(), true, emptyList())
          )

      operator fun invoke(reader: ResponseReader): SearchComposeByCategoryId = reader.run {
          // Because __typename is non-optional, a response without it makes !! throw a
          // NullPointerException here instead of building an object with a null type name.
          val __typename = readString(RESPONSE_FIELDS[0])!!
          val shopCategoryId = readInt(RESPONSE_FIELDS[1])
          val maxCount = readInt(RESPONSE_FIELDS[2])
          val order = readString(RESPONSE_FIELDS[3])
          val salePageListReader = { reader: ResponseReader ->
              SalePageList.invoke(reader)
          }

          // Each list item is read as an object through SalePageList.invoke. Both the list and its
          // items may be null.
          val salePageList: List<SalePageList?>? = readList(RESPONSE_FIELDS[4]) { listItemReader ->
              listItemReader.readObject(salePageListReader)
          }
          SearchComposeByCategoryId(
              __typename = __typename,
              shopCategoryId = shopCategoryId,
              maxCount = maxCount,
              order = order,
              salePageList = salePageList
          )
      }

      fun Mapper(): ResponseFieldMapper<SearchComposeByCategoryId> = object : ResponseFieldMapper<SearchComposeByCategoryId> {
          override fun map(responseReader: ResponseReader): SearchComposeByCategoryId = invoke(responseReader)
      }
    }
  }

  /**
   * One sale page row. Every field except __typename is nullable, so callers must handle a missing
   * price, title or picture list.
   */
  data class SalePageList(
    val __typename: kotlin.String = "SalePage",
    val salePageId: kotlin.Int?,
    val salePageCode: kotlin.String?,
    val title: kotlin.String?,
    val dynamicPicUrl: kotlin.String?,
    val picList: kotlin.collections.List<kotlin.String?>?,
    val picUrl: kotlin.String?,
    val price: kotlin.Double?,
    val suggestPrice: kotlin.Double?,
    val sellingQty: kotlin.Int?,
    val isDynamicPic: kotlin.Boolean?,
    val statusDef: kotlin.String?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeInt(RESPONSE_FIELDS[1], salePageId)
                writer.writeString(RESPONSE_FIELDS[2], salePageCode)
                writer.writeString(RESPONSE_FIELDS[3], title)
                writer.writeString(RESPONSE_FIELDS[4], dynamicPicUrl)
                // picList holds plain strings, so items go through writeString instead of a nested
                // marshaller. Null items are written as they are.
                writer.writeList(RESPONSE_FIELDS[5], picList) { value, list ->
                    value?.forEach { _item -> list.writeString(_item) }
                }
                writer.writeString(RESPONSE_FIELDS[6], picUrl)
                writer.writeDouble(RESPONSE_FIELDS[7], price)
                writer.writeDouble(RESPONSE_FIELDS[8], suggestPrice)
                writer.writeInt(RESPONSE_FIELDS[9], sellingQty)
                writer.writeBoolean(RESPONSE_FIELDS[10], isDynamicPic)
                writer.writeString(RESPONSE_FIELDS[11], statusDef)
            }
        }
    }

    companion object {
      /**
       * Twelve entries, in the order that both the marshaller and invoke use. Inserting a field
       * means shifting every later index in both places.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField.forInt("salePageId", "salePageId", emptyMap(), true, emptyList()),
          ResponseField.forString("salePageCode", "salePageCode", emptyMap(), true, emptyList()),
          ResponseField.forString("title", "title", emptyMap(), true, emptyList()),
          ResponseField.forString("dynamicPicUrl", "dynamicPicUrl", emptyMap(), true, emptyList()),
          ResponseField.forList("picList", "picList", emptyMap(), true, emptyList()),
          ResponseField.forString("picUrl", "picUrl", emptyMap(), true, emptyList()),
          ResponseField.forDouble("price", "price", emptyMap(), true, emptyList()),
          ResponseField.forDouble("suggestPrice", "suggestPrice", emptyMap(), true, emptyList()),
          ResponseField.forInt("sellingQty", "sellingQty", emptyMap(), true, emptyList()),
          ResponseField.forBoolean("isDynamicPic", "isDynamicPic", emptyMap(), true, emptyList()),
          ResponseField.forString("statusDef", "statusDef", emptyMap(), true, emptyList())
          )

      /**
       * Reads each field by its index. price and suggestPrice arrive as Double, so a price of 199
       * comes back as 199.0.
       */
      operator fun invoke(reader: ResponseReader): SalePageList = reader.run {
          // Same rule as in the outer type: a missing __typename makes !! throw.
          val __typename = readString(RESPONSE_FIELDS[0])!!
          val salePageId = readInt(RESPONSE_FIELDS[1])
          val salePageCode = readString(RESPONSE_FIELDS[2])
          val title = readString(RESPONSE_FIELDS[3])
          val dynamicPicUrl = readString(RESPONSE_FIELDS[4])
          // The type argument fixes each item as a String, read with readString. The list itself
          // may be null.
          val picList = readList<kotlin.String>(RESPONSE_FIELDS[5]) { listItemReader -> listItemReader.readString() }
          val picUrl = readString(RESPONSE_FIELDS[6])
          val price = readDouble(RESPONSE_FIELDS[7])
          val suggestPrice = readDouble(RESPONSE_FIELDS[8])
          val sellingQty = readInt(RESPONSE_FIELDS[9])
          val isDynamicPic = readBoolean(RESPONSE_FIELDS[10])
          val statusDef = readString(RESPONSE_FIELDS[11])
          SalePageList(
              __typename = __typename,
              salePageId = salePageId,
              salePageCode = salePageCode,
              title = title,
              dynamicPicUrl = dynamicPicUrl,
              picList = picList,
              picUrl = picUrl,
              price = price,
              suggestPrice = suggestPrice,
              sellingQty = sellingQty,
              isDynamicPic = isDynamicPic,
              statusDef = statusDef
          )
      }

      /**
       * Same delegation as the other Mapper functions, for reading a single sale page on its own.
       */
      fun Mapper(): ResponseFieldMapper<SalePageList> = object : ResponseFieldMapper<SalePageList> {
          override fun map(responseReader: ResponseReader): SalePageList = invoke(responseReader)
      }
    }
  }
}
