package com.torlanix.graphql.api

import com.torlanix.graphql.api.type.SearchComposeSalepagesInput
import e.d.a.g.i as Input
import e.d.a.g.k.a as OperationData
import e.d.a.g.k.b as OperationVariables
import e.d.a.g.l as OperationName
import e.d.a.g.m as Query
import e.d.a.g.n as Response
import e.d.a.g.o as ResponseField
import e.d.a.g.q as ScalarTypeAdapters
import e.d.a.g.t.f as InputFieldMarshaller
import e.d.a.g.t.g as InputFieldWriter
import e.d.a.g.t.h as OperationRequestBodyComposer
import e.d.a.g.t.k as QueryDocumentMinifier
import e.d.a.g.t.m as ResponseFieldMapper
import e.d.a.g.t.n as ResponseFieldMarshaller
import e.d.a.g.t.o as ResponseReader
import e.d.a.g.t.s as ResponseWriter
import e.d.a.g.t.u as SimpleOperationResponseParser
import java.io.IOException
import r0.d as Buffer
import r0.g as BufferedSource
import r0.h as ByteString

/**
 * GraphQL query for compose search results by category. shopId is always sent;
 * searchComposeSalepagesInput defaults to Input(null, false), so it is left out of the request
 * entirely unless the caller supplies it.
 */
data class SearchComposeByCategoryIdQuery(
    val shopId: kotlin.Int,
    val searchComposeSalepagesInput: Input<kotlin.collections.List<SearchComposeSalepagesInput?>?> = Input(null, false)
) : Query<SearchComposeByCategoryIdQuery.Data, SearchComposeByCategoryIdQuery.Data, OperationVariables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun wrapData(data: Data?): Data? = data

  /**
   * Transient keeps the anonymous variables object out of Java serialization of this data class;
   * it is rebuilt from the constructor fields.
   */
  @Transient
  private val variables: OperationVariables = object : OperationVariables() {
      override fun valueMap(): Map<String, Any?> {
          val map = LinkedHashMap<String, Any?>()
          map["shopId"] = shopId
          // The b flag separates "not given" from "given as null": only a given value, even a null
          // one, is put into the variable map.
          if (searchComposeSalepagesInput.b) {
              map["searchComposeSalepagesInput"] = searchComposeSalepagesInput.a
          }
          return map
      }

      override fun marshaller(): InputFieldMarshaller {
          return object : InputFieldMarshaller {
              override fun marshal(writer: InputFieldWriter) {
                  writer.a("shopId", shopId)
                  // The same rule as valueMap: an absent input writes nothing, while a present
                  // null writes an explicit null that the server sees.
                  if (searchComposeSalepagesInput.b) {
                      val value = searchComposeSalepagesInput.a
                      // A missing list is written as null rather than as an empty list
                      writer.c("searchComposeSalepagesInput", if (value != null) object : InputFieldWriter.b {
                          override fun write(listItemWriter: InputFieldWriter.a) {
                              // Null items inside the list are kept as null entries rather than
                              // skipped, so list positions match the caller's list.
                              value.forEach { _item -> listItemWriter.a(_item?.marshaller()) }
                          }
                      } else null)
                  }
              }
          }
      }
  }

  override fun variables(): OperationVariables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
      override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
  }

  @Throws(IOException::class)
  fun parse(byteString: ByteString): Response<Data> {
      // Uses the default scalar adapters; pass custom ones to the overload below if the schema has
      // custom scalars.
      return parse(byteString, ScalarTypeAdapters.c_3)
  }

  @Throws(IOException::class)
  fun parse(source: BufferedSource): Response<Data> {
      return parse(source, ScalarTypeAdapters.c_3)
  }

  @Throws(IOException::class)
  fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().apply { Z(byteString) }, scalarTypeAdapters)

  @Throws(IOException::class)
  fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.b(source, this, scalarTypeAdapters)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString
      = OperationRequestBodyComposer.a(this, false, true, scalarTypeAdapters)

  fun composeRequestBody(): ByteString {
      return composeRequestBody(ScalarTypeAdapters.c_3)
  }

  /**
   * With autoPersistQueries true and withQueryDocument false, the body carries only OPERATION_ID,
   * so the server must already know that hash.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters) :
      ByteString = OperationRequestBodyComposer.a(
          this@SearchComposeByCategoryIdQuery,
          autoPersistQueries,
          withQueryDocument,
          scalarTypeAdapters
      )

  companion object {
    // Hash identifying QUERY_DOCUMENT for persisted-query requests; it must change whenever the
    // query text below changes, or the server resolves a different query.
    const val OPERATION_ID: String =
        "057492f331a43acc4f6cf05160a34c49e3dc3dd7614b69f9faa00f378286ed14"

    // The minifier strips whitespace before sending. The field order here must match the
    // RESPONSE_FIELDS arrays, which the readers index by position.
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.a("""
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

    val OPERATION_NAME: OperationName = object : OperationName {
        override fun name(): String = "searchComposeByCategoryId"
    }
  }

  data class Data(
    val searchComposeByCategoryId: kotlin.collections.List<SearchComposeByCategoryId?>?
  ) : OperationData {
    override fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                // A null list is written as null; each item is delegated to its own marshaller,
                // mirroring the read path.
                writer.d(RESPONSE_FIELDS[0], searchComposeByCategoryId) { value, list ->
                    value?.forEach { _item -> list.c(_item?.marshaller()) }
                }
            }
        }
    }

    companion object {
      /**
       * The arguments map tells the reader which variables the field was requested with; kind
       * Variable means the value comes from variables() at request time rather than a literal.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(ResponseField.d.LIST, "searchComposeByCategoryId", "searchComposeByCategoryId", mapOf<String, Any>(Pair("shopId", mapOf<String, Any>(Pair("kind", "Variable"), Pair("variableName", "shopId"))), Pair("searchComposeSalepagesInput", mapOf<String, Any>(Pair("kind", "Variable"), Pair("variableName", "searchComposeSalepagesInput")))), true, emptyList())
          )

      operator fun invoke(reader: ResponseReader): Data = reader.run {
          val searchComposeByCategoryIdReader = { reader: ResponseReader ->
              SearchComposeByCategoryId.invoke(reader)
          }

          // The whole list and each element may be null; a null list stays null instead of
          // becoming empty.
          val searchComposeByCategoryId: List<SearchComposeByCategoryId?>? = h(RESPONSE_FIELDS[0]) { listItemReader ->
              listItemReader.b(searchComposeByCategoryIdReader)
          }
          Data(
              searchComposeByCategoryId = searchComposeByCategoryId
          )
      }

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
          override fun map(responseReader: ResponseReader): Data = invoke(responseReader)
      }
    }
  }

  /**
   * One compose result per requested category. Fields other than __typename are nullable because
   * the schema marks them optional.
   */
  data class SearchComposeByCategoryId(
    val __typename: kotlin.String = "SearchComposeResult",
    val shopCategoryId: kotlin.Int?,
    val maxCount: kotlin.Int?,
    val order: kotlin.String?,
    val salePageList: kotlin.collections.List<SalePageList?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
            override fun marshal(writer: ResponseWriter) {
                writer.f(RESPONSE_FIELDS[0], __typename)
                writer.a(RESPONSE_FIELDS[1], shopCategoryId)
                writer.a(RESPONSE_FIELDS[2], maxCount)
                writer.f(RESPONSE_FIELDS[3], order)
                // Writes fields in RESPONSE_FIELDS order so marshalled output can be read back by
                // invoke.
                writer.d(RESPONSE_FIELDS[4], salePageList) { value, list ->
                    value?.forEach { _item -> list.c(_item?.marshaller()) }
                }
            }
        }
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(ResponseField.d.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField(ResponseField.d.INT, "shopCategoryId", "shopCategoryId", emptyMap(), true, emptyList()),
          ResponseField(ResponseField.d.INT, "maxCount", "maxCount", emptyMap(), true, emptyList()),
          ResponseField(ResponseField.d.STRING, "order", "order", emptyMap(), true, emptyList()),
          ResponseField(ResponseField.d.LIST, "salePageList", "salePageList", emptyMap(), true, emptyList())
          )

      operator fun invoke(reader: ResponseReader): SearchComposeByCategoryId = reader.run {
          // __typename is declared non-nullable in RESPONSE_FIELDS, so a response without it fails
          // here with a NullPointerException rather than producing a partial object.
          val __typename = g(RESPONSE_FIELDS[0])!!
          val shopCategoryId = d(RESPONSE_FIELDS[1])
          val maxCount = d(RESPONSE_FIELDS[2])
          val order = g(RESPONSE_FIELDS[3])
          val salePageListReader = { reader: ResponseReader ->
              SalePageList.invoke(reader)
          }

          val salePageList: List<SalePageList?>? = h(RESPONSE_FIELDS[4]) { listItemReader ->
              listItemReader.b(salePageListReader)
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
   * One sale page in a result. Every field except __typename may be null and should be checked
   * before display.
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
                writer.f(RESPONSE_FIELDS[0], __typename)
                writer.a(RESPONSE_FIELDS[1], salePageId)
                writer.f(RESPONSE_FIELDS[2], salePageCode)
                writer.f(RESPONSE_FIELDS[3], title)
                writer.f(RESPONSE_FIELDS[4], dynamicPicUrl)
                // String list items are written directly, since they have no nested marshaller.
                writer.d(RESPONSE_FIELDS[5], picList) { value, list ->
                    value?.forEach { _item -> list.d(_item) }
                }
                writer.f(RESPONSE_FIELDS[6], picUrl)
                writer.h(RESPONSE_FIELDS[7], price)
                writer.h(RESPONSE_FIELDS[8], suggestPrice)
                writer.a(RESPONSE_FIELDS[9], sellingQty)
                writer.e(RESPONSE_FIELDS[10], isDynamicPic)
                writer.f(RESPONSE_FIELDS[11], statusDef)
            }
        }
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(ResponseField.d.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
          ResponseField(ResponseField.d.INT, "salePageId", "salePageId", emptyMap(), true, emptyList()),
          ResponseField(ResponseField.d.STRING, "salePageCode", "salePageCode", emptyMap(), true, emptyList()),
          ResponseField(ResponseField.d.STRING, "title", "title", emptyMap(), true, emptyList()),
          ResponseField(ResponseField.d.STRING, "dynamicPicUrl", "dynamicPicUrl", emptyMap(), true, emptyList()),
          ResponseField(ResponseField.d.LIST, "picList", "picList", emptyMap(), true, emptyList()),
          ResponseField(ResponseField.d.STRING, "picUrl", "picUrl", emptyMap(), true, emptyList()),
          ResponseField(ResponseField.d.DOUBLE, "price", "price", emptyMap(), true, emptyList()),
          ResponseField(ResponseField.d.DOUBLE, "suggestPrice", "suggestPrice", emptyMap(), true, emptyList()),
          ResponseField(ResponseField.d.INT, "sellingQty", "sellingQty", emptyMap(), true, emptyList()),
          ResponseField(ResponseField.d.BOOLEAN, "isDynamicPic", "isDynamicPic", emptyMap(), true, emptyList()),
          ResponseField(ResponseField.d.STRING, "statusDef", "statusDef", emptyMap(), true, emptyList())
          )

      operator fun invoke(reader: ResponseReader): SalePageList = reader.run {
          // As with the parent type, a missing __typename fails parsing of the whole item.
          val __typename = g(RESPONSE_FIELDS[0])!!
          val salePageId = d(RESPONSE_FIELDS[1])
          val salePageCode = g(RESPONSE_FIELDS[2])
          val title = g(RESPONSE_FIELDS[3])
          val dynamicPicUrl = g(RESPONSE_FIELDS[4])
          // picList items are read as plain strings; null entries are allowed by the List<String?>
          // type.
          val picList = h<kotlin.String>(RESPONSE_FIELDS[5]) { listItemReader -> listItemReader.readString() }
          val picUrl = g(RESPONSE_FIELDS[6])
          // price and suggestPrice are read as Double, so integral values such as 100 arrive as
          // 100.0.
          val price = f(RESPONSE_FIELDS[7])
          val suggestPrice = f(RESPONSE_FIELDS[8])
          val sellingQty = d(RESPONSE_FIELDS[9])
          val isDynamicPic = e(RESPONSE_FIELDS[10])
          val statusDef = g(RESPONSE_FIELDS[11])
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

      fun Mapper(): ResponseFieldMapper<SalePageList> = object : ResponseFieldMapper<SalePageList> {
          override fun map(responseReader: ResponseReader): SalePageList = invoke(responseReader)
      }
    }
  }
}
