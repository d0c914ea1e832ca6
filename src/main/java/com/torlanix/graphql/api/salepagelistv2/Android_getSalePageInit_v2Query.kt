/*
 * Builds and runs one Apollo GraphQL query that fetches, in a single request, a shop category's
 * product card settings, one page of its sale pages, its promotion list and one layout template
 * list. The response is mapped into nested immutable data classes. The query object holds the
 * caller's variables, and its variables object writes them out, skipping optional ones that were
 * never set. Parsing runs through SimpleOperationResponseParser into responseFieldMapper, which
 * calls Data.invoke; each class's companion invoke then builds its children from a ResponseReader
 * in the order of that class's RESPONSE_FIELDS. Each class's marshaller writes the same fields
 * back in the same index order, and the fragment wrappers hand off to the shared fragment classes.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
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
import com.torlanix.graphql.api.fragment.LayoutTemplateData
import com.torlanix.graphql.api.fragment.Promotion
import com.torlanix.graphql.api.fragment.SalePageListResponse
import java.io.IOException
import kotlin.Throws
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The four plain Int parameters are always sent. Each Input parameter defaults to absent, which
 * leaves its key out of the request entirely. An Input that is defined but holds null is still
 * sent, with a null value.
 */
data class Android_getSalePageInit_v2Query(
  val shopId: Int,
  val categoryId: Int,
  val salePageListOrderBy: Input<String> = Input.absent(),
  val salePageListIsCuratorable: Input<Boolean> = Input.absent(),
  val salePageListStartIndex: Int,
  val salePageListCount: Int,
  val templateTargetId: Input<String> = Input.absent(),
  val locationId: Input<Int> = Input.absent(),
  val shippingType: Input<List<String>> = Input.absent(),
  val serviceType: Input<String> = Input.absent()
) : Query<Android_getSalePageInit_v2Query.Data, Android_getSalePageInit_v2Query.Data, Operation.Variables> {
  /**
   * The variables object is kept out of Java serialization of the query. Its methods read the
   * query's properties on each call through this@ references instead of keeping their own copies.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds the variables map in insertion order. For example, shopId=5, categoryId=12,
    // salePageListStartIndex=0 and salePageListCount=20, with every Input left absent, gives a map
    // with exactly those four keys.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["shopId"] = this@Android_getSalePageInit_v2Query.shopId
      result["categoryId"] = this@Android_getSalePageInit_v2Query.categoryId
      // The defined check is what keeps absent Inputs out of the map. A defined Input whose value
      // is null still adds its key, with null.
      if (this@Android_getSalePageInit_v2Query.salePageListOrderBy.defined) {
        result["salePageListOrderBy"] = this@Android_getSalePageInit_v2Query.salePageListOrderBy.value
      }
      if (this@Android_getSalePageInit_v2Query.salePageListIsCuratorable.defined) {
        result["salePageListIsCuratorable"] = this@Android_getSalePageInit_v2Query.salePageListIsCuratorable.value
      }
      result["salePageListStartIndex"] = this@Android_getSalePageInit_v2Query.salePageListStartIndex
      result["salePageListCount"] = this@Android_getSalePageInit_v2Query.salePageListCount
      if (this@Android_getSalePageInit_v2Query.templateTargetId.defined) {
        result["templateTargetId"] = this@Android_getSalePageInit_v2Query.templateTargetId.value
      }
      if (this@Android_getSalePageInit_v2Query.locationId.defined) {
        result["locationId"] = this@Android_getSalePageInit_v2Query.locationId.value
      }
      if (this@Android_getSalePageInit_v2Query.shippingType.defined) {
        result["shippingType"] = this@Android_getSalePageInit_v2Query.shippingType.value
      }
      if (this@Android_getSalePageInit_v2Query.serviceType.defined) {
        result["serviceType"] = this@Android_getSalePageInit_v2Query.serviceType.value
      }
      return result
    }

    // Writes the same variables as valueMap, in the same order and with the same defined checks,
    // so both views stay in step. Each writer call's type has to agree with the variable's
    // declared type in QUERY_DOCUMENT; for example shopId is Int! there and goes through writeInt
    // here.
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter): Unit {
        writer.writeInt("shopId", this@Android_getSalePageInit_v2Query.shopId)
        writer.writeInt("categoryId", this@Android_getSalePageInit_v2Query.categoryId)
        if (this@Android_getSalePageInit_v2Query.salePageListOrderBy.defined) {
          writer.writeString("salePageListOrderBy", this@Android_getSalePageInit_v2Query.salePageListOrderBy.value)
        }
        if (this@Android_getSalePageInit_v2Query.salePageListIsCuratorable.defined) {
          writer.writeBoolean("salePageListIsCuratorable", this@Android_getSalePageInit_v2Query.salePageListIsCuratorable.value)
        }
        writer.writeInt("salePageListStartIndex", this@Android_getSalePageInit_v2Query.salePageListStartIndex)
        writer.writeInt("salePageListCount", this@Android_getSalePageInit_v2Query.salePageListCount)
        if (this@Android_getSalePageInit_v2Query.templateTargetId.defined) {
          writer.writeString("templateTargetId", this@Android_getSalePageInit_v2Query.templateTargetId.value)
        }
        if (this@Android_getSalePageInit_v2Query.locationId.defined) {
          writer.writeInt("locationId", this@Android_getSalePageInit_v2Query.locationId.value)
        }
        if (this@Android_getSalePageInit_v2Query.shippingType.defined) {
          // When shippingType is defined but its value is null, the let block yields null, so
          // writeList receives no list writer. Otherwise every string is written in the list's own
          // order.
          writer.writeList("shippingType", this@Android_getSalePageInit_v2Query.shippingType.value?.let { value ->
            object : InputFieldWriter.ListWriter {
              override fun write(listItemWriter: InputFieldWriter.ListItemWriter): Unit {
                value.forEach {
                  listItemWriter.writeString(it)
                }
              }
            }
          })
        }
        if (this@Android_getSalePageInit_v2Query.serviceType.defined) {
          writer.writeString("serviceType", this@Android_getSalePageInit_v2Query.serviceType.value)
        }
      }
    }
  }

  /**
   * Returns the minified document built once in the companion, so every instance shares the same
   * text.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns the fixed identifier from the companion. The request body composer may use it when
   * persisted queries are enabled.
   */
  override fun operationId(): String = OPERATION_ID

  override fun variables(): Operation.Variables = variables

  /**
   * Data serves as both the raw and the wrapped result type, so the parsed data is returned
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * This is the entry point the parser uses to turn the top-level response object into Data. The
   * nested classes are built from there through their own invoke functions.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data.invoke(it)
  }

  /**
   * Parses the whole response, including data and any errors, using this operation's field mapper
   * and the given scalar adapters.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer and reuses the BufferedSource overload, so both
   * input forms share one parsing path.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * The overloads without an adapters argument always use ScalarTypeAdapters.DEFAULT. Custom
   * scalar adapters only take effect through the overloads that take them explicitly.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload and the one without arguments both turn off automatic persisted queries and
   * always include the full query document.
   */
  @Throws(IOException::class)
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString
      = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )

  @Throws(IOException::class)
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  /**
   * Only this overload lets the caller choose persisted-query behaviour and whether the document
   * text is sent.
   */
  @Throws(IOException::class)
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )

  companion object {
    const val OPERATION_ID: String =
        "f4c3604330de27446962b3bd726d7a96837a4119dc96c8a852e9d5d1e9d50e29"

    // The document selects shopCategory twice with the same arguments. Under GraphQL field merging
    // the response holds a single shopCategory object, which is why ShopCategory carries
    // productCardAttribute, salePageList and promotionList together. layoutTemplate passes fixed
    // literal codes and only takes targetId from a variable. Every field and argument listed in
    // the RESPONSE_FIELDS arrays below must match this text.
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query android_getSalePageInit_v2(\$shopId: Int!, \$categoryId: Int!, \$salePageListOrderBy: String, \$salePageListIsCuratorable: Boolean, \$salePageListStartIndex: Int!, \$salePageListCount: Int!, \$templateTargetId: String, \$locationId: Int, \$shippingType: [String!], \$serviceType: String) {\n  shopCategory(shopId: \$shopId, categoryId: \$categoryId) {\n    __typename\n    productCardAttribute {\n      __typename\n      isFavButtonVisible\n      isShoppingCartButtonVisible\n      isSoldCountVisible\n      imgRatio\n    }\n    salePageList(startIndex: \$salePageListStartIndex, maxCount: \$salePageListCount, orderBy: \$salePageListOrderBy, isCuratorable: \$salePageListIsCuratorable, locationId: \$locationId, shippingType: \$shippingType, serviceType: \$serviceType) {\n      __typename\n      ... SalePageListResponse\n    }\n  }\n  layoutTemplate(shopId: \$shopId, layoutCode: \"MobileHome\", templateCode: \"SpCatAd\", targetType: \"ShopCategory\", targetId: \$templateTargetId) {\n    __typename\n    ... LayoutTemplateData\n  }\n  shopCategory(shopId: \$shopId, categoryId: \$categoryId) {\n    __typename\n    promotionList {\n      __typename\n      ... Promotion\n    }\n  }\n}\nfragment LayoutTemplateData on LayoutTemplateData {\n  __typename\n  act\n  color\n  displayDef\n  link\n  order\n  picHeight\n  picWidth\n  picturePath {\n    __typename\n    fullUrl\n    imagePath\n    lastUpdatedTime\n    rootUrl\n  }\n  price\n  salePageId\n  slaveTitle\n  suggestPrice\n  targetInfo {\n    __typename\n    targetAct\n    targetId\n    targetPosition\n    targetProperty\n    targetType\n  }\n  title\n}\nfragment SalePageListResponse on SalePageListResponse {\n  __typename\n  dataSource\n  listModeDef\n  orderByDef\n  salePageList {\n    __typename\n    ... SalePage\n  }\n  shopCategoryId\n  shopCategoryName\n  statusDef\n  totalSize\n  priceRange {\n    __typename\n    max\n    min\n  }\n  tags {\n    __typename\n    ...ProductTag\n  }\n}\nfragment SalePage on SalePage {\n  __typename\n  salePageId\n  title\n  price\n  isDynamicPic\n  dynamicPicUrl\n  picList\n  picUrl\n  suggestPrice\n  sellingStartDateTime\n  isSoldOut\n  isComingSoon\n  soldOutActionType\n  sellingQty\n  priceDisplayType\n  pairsPrice\n  pairsPoints\n  displayTags {\n    __typename\n    ... DisplayTag\n  }\n  salePageGroup {\n    __typename\n    groupTitle\n    groupIconStyle\n    groupItems {\n      __typename\n      salePageId\n      itemTitle\n      itemUrl\n    }\n  }\n  promotionPrices {\n    __typename\n    ... PromotionPrice\n  }\n  isRestricted\n}\nfragment DisplayTag on DisplayTagGroup {\n  __typename\n  group\n  keys {\n    __typename\n    id\n    startTime\n    endTime\n    picUrl {\n      __typename\n      ratioOneToOne\n    }\n  }\n}\nfragment PromotionPrice on PromotionPrice {\n  __typename\n  promotionEngineId\n  memberCollectionId\n  price\n  startDateTime\n  endDateTime\n  label\n}\nfragment ProductTag on ItemTag {\n  __typename\n  isGroupShowMore\n  groups {\n    __typename\n    groupDisplayName\n    groupId\n    isKeyShowMore\n    keys {\n      __typename\n      keyDisplayName\n      keyId\n    }\n  }\n}\nfragment Promotion on Promotion {\n  __typename\n  description\n  endTime\n  id\n  name\n  promotionConditionDiscountType\n  promotionConditionType\n  rules\n  startTime\n  isPromotionEngine\n}")

    // Returns the operation name exactly as it appears after the query keyword in QUERY_DOCUMENT.
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "android_getSalePageInit_v2"
    }
  }

  /**
   * Both top-level fields are nullable. The layoutTemplate list may itself be null, and so may any
   * of its elements.
   */
  data class Data(
    val shopCategory: ShopCategory?,
    val layoutTemplate: List<LayoutTemplate?>?
  ) : Operation.Data {
    /**
     * A null shopCategory is written as a null object. Null entries in layoutTemplate are written
     * as null items, so list positions are kept.
     */
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter): Unit {
        writer.writeObject(RESPONSE_FIELDS[0], this@Data.shopCategory?.marshaller())
        writer.writeList(RESPONSE_FIELDS[1], this@Data.layoutTemplate) { value, listItemWriter ->
          value?.forEach {
            listItemWriter.writeObject(it?.marshaller())
          }
        }
      }
    }

    companion object {
      /**
       * Argument entries of kind Variable are looked up by variableName against the query's
       * variables. The plain strings, such as layoutCode, are passed exactly as written. The true
       * flag marks each field as optional, matching its nullable property. Index 0 and index 1 are
       * used by both invoke and the marshaller, so their order must not change.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("shopCategory", "shopCategory", mapOf<String, Any?>(
        "shopId" to mapOf<String, Any?>(
        "kind" to "Variable",
        "variableName" to "shopId"
        ),
        "categoryId" to mapOf<String, Any?>(
        "kind" to "Variable",
        "variableName" to "categoryId"
        )
        ), true, emptyList()),
        ResponseField.forList("layoutTemplate", "layoutTemplate", mapOf<String, Any?>(
        "shopId" to mapOf<String, Any?>(
        "kind" to "Variable",
        "variableName" to "shopId"
        ),
        "layoutCode" to "MobileHome",
        "templateCode" to "SpCatAd",
        "targetType" to "ShopCategory",
        "targetId" to mapOf<String, Any?>(
        "kind" to "Variable",
        "variableName" to "templateTargetId"
        )
        ), true, emptyList())
      )

      /**
       * Wraps invoke as a ResponseFieldMapper for callers that need a mapper object instead of a
       * direct call.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
        Data.invoke(it)
      }

      /**
       * Reads shopCategory as a nested object and layoutTemplate as a list of objects, each
       * element through its own nested reader. A null object or element in the JSON comes back as
       * null rather than being dropped.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          shopCategory = reader.readObject<ShopCategory>(RESPONSE_FIELDS[0]) { reader ->
            ShopCategory.invoke(reader)
          },
          layoutTemplate = reader.readList<LayoutTemplate>(RESPONSE_FIELDS[1]) { reader ->
            reader.readObject<LayoutTemplate> { reader ->
              LayoutTemplate.invoke(reader)
            }
          }
        )
      }
    }
  }

  /**
   * The __typename default only applies when an instance is built by hand. invoke always passes
   * the value the server returned.
   */
  data class ShopCategory(
    val __typename: String = "ShopCategory",
    val productCardAttribute: ProductCardAttribute?,
    val salePageList: SalePageList?,
    val promotionList: List<PromotionList?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter): Unit {
        // The write order follows RESPONSE_FIELDS indices 0 to 3. A null child writes a null
        // object because the safe call yields no marshaller.
        writer.writeString(RESPONSE_FIELDS[0], this@ShopCategory.__typename)
        writer.writeObject(RESPONSE_FIELDS[1], this@ShopCategory.productCardAttribute?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[2], this@ShopCategory.salePageList?.marshaller())
        writer.writeList(RESPONSE_FIELDS[3], this@ShopCategory.promotionList) { value, listItemWriter ->
          value?.forEach {
            listItemWriter.writeObject(it?.marshaller())
          }
        }
      }
    }

    companion object {
      /**
       * The salePageList argument map names its variables salePageListStartIndex,
       * salePageListCount and so on. These names must match the keys produced by valueMap, or the
       * arguments will not resolve.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, emptyList()),
        ResponseField.forObject("productCardAttribute", "productCardAttribute", null, true,
            null),
        ResponseField.forObject("salePageList", "salePageList", mapOf<String, Any?>(
        "startIndex" to mapOf<String, Any?>(
        "kind" to "Variable",
        "variableName" to "salePageListStartIndex"
        ),
        "maxCount" to mapOf<String, Any?>(
        "kind" to "Variable",
        "variableName" to "salePageListCount"
        ),
        "orderBy" to mapOf<String, Any?>(
        "kind" to "Variable",
        "variableName" to "salePageListOrderBy"
        ),
        "isCuratorable" to mapOf<String, Any?>(
        "kind" to "Variable",
        "variableName" to "salePageListIsCuratorable"
        ),
        "locationId" to mapOf<String, Any?>(
        "kind" to "Variable",
        "variableName" to "locationId"
        ),
        "shippingType" to mapOf<String, Any?>(
        "kind" to "Variable",
        "variableName" to "shippingType"
        ),
        "serviceType" to mapOf<String, Any?>(
        "kind" to "Variable",
        "variableName" to "serviceType"
        )
        ), true, null),
        ResponseField.forList("promotionList", "promotionList", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<ShopCategory> = ResponseFieldMapper.invoke {
        ShopCategory.invoke(it)
      }

      /**
       * __typename is a required field, so a missing value makes the !! throw a
       * NullPointerException and stops the whole parse. The three child fields are optional and
       * can be null.
       */
      operator fun invoke(reader: ResponseReader): ShopCategory {
        return ShopCategory(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          productCardAttribute = reader.readObject<ProductCardAttribute>(RESPONSE_FIELDS[1]) { reader ->
            ProductCardAttribute.invoke(reader)
          },
          salePageList = reader.readObject<SalePageList>(RESPONSE_FIELDS[2]) { reader ->
            SalePageList.invoke(reader)
          },
          promotionList = reader.readList<PromotionList>(RESPONSE_FIELDS[3]) { reader ->
            reader.readObject<PromotionList> { reader ->
              PromotionList.invoke(reader)
            }
          }
        )
      }
    }
  }

  /**
   * The three visibility flags are non-null here because the schema fields are marked
   * non-optional. Only imgRatio can be absent.
   */
  data class ProductCardAttribute(
    val __typename: String = "SalePageProductCardAttribute",
    val isFavButtonVisible: Boolean,
    val isShoppingCartButtonVisible: Boolean,
    val isSoldCountVisible: Boolean,
    val imgRatio: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter): Unit {
        writer.writeString(RESPONSE_FIELDS[0], this@ProductCardAttribute.__typename)
        writer.writeBoolean(RESPONSE_FIELDS[1], this@ProductCardAttribute.isFavButtonVisible)
        writer.writeBoolean(RESPONSE_FIELDS[2], this@ProductCardAttribute.isShoppingCartButtonVisible)
        writer.writeBoolean(RESPONSE_FIELDS[3], this@ProductCardAttribute.isSoldCountVisible)
        writer.writeString(RESPONSE_FIELDS[4], this@ProductCardAttribute.imgRatio)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, emptyList()),
        ResponseField.forBoolean("isFavButtonVisible", "isFavButtonVisible", null, false,
            emptyList()),
        ResponseField.forBoolean("isShoppingCartButtonVisible", "isShoppingCartButtonVisible", null,
            false, emptyList()),
        ResponseField.forBoolean("isSoldCountVisible", "isSoldCountVisible", null, false,
            emptyList()),
        ResponseField.forString("imgRatio", "imgRatio", null, true, emptyList())
      )

      fun Mapper(): ResponseFieldMapper<ProductCardAttribute> = ResponseFieldMapper.invoke {
        ProductCardAttribute.invoke(it)
      }

      /**
       * Each Boolean read is forced with !!, so a null flag in the response throws instead of
       * defaulting to false.
       */
      operator fun invoke(reader: ResponseReader): ProductCardAttribute {
        return ProductCardAttribute(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          isFavButtonVisible = reader.readBoolean(RESPONSE_FIELDS[1])!!,
          isShoppingCartButtonVisible = reader.readBoolean(RESPONSE_FIELDS[2])!!,
          isSoldCountVisible = reader.readBoolean(RESPONSE_FIELDS[3])!!,
          imgRatio = reader.readString(RESPONSE_FIELDS[4])
        )
      }
    }
  }

  /**
   * Holds the sale page list response as a typename plus a fragment wrapper. The fragment's own
   * fields live in the same JSON object as __typename.
   */
  data class SalePageList(
    val __typename: String = "SalePageListResponse",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first and then lets the fragment write its fields into the same writer.
     * This flattens them back into one object instead of nesting them.
     */
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter): Unit {
        writer.writeString(RESPONSE_FIELDS[0], this@SalePageList.__typename)
        this@SalePageList.fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, emptyList()),
        ResponseField.forString("__typename", "__typename", null, false, emptyList())
      )

      fun Mapper(): ResponseFieldMapper<SalePageList> = ResponseFieldMapper.invoke {
        SalePageList.invoke(it)
      }

      /**
       * Passes the same reader to Fragments.invoke after reading __typename, so the fragment reads
       * its fields from the current object rather than from a child.
       */
      operator fun invoke(reader: ResponseReader): SalePageList {
        return SalePageList(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }
    }

    /**
     * Wraps the shared SalePageListResponse fragment class. All sale page detail, totals, price
     * range and tags are read and written by that class.
     */
    data class Fragments(
      val salePageListResponse: SalePageListResponse
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter): Unit {
          writer.writeFragment(this@Fragments.salePageListResponse.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          Fragments.invoke(it)
        }

        /**
         * readFragment reads the fragment from the current object. The !! turns a null result into
         * a NullPointerException, so a SalePageList always holds a fragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            salePageListResponse = reader.readFragment<SalePageListResponse>(RESPONSE_FIELDS[0]) { reader ->
              SalePageListResponse.invoke(reader)
            }!!
          )
        }
      }
    }
  }

  /**
   * Each promotion in the list is stored as a typename plus the shared Promotion fragment. The
   * list can contain null entries, which ShopCategory keeps.
   */
  data class PromotionList(
    val __typename: String = "Promotion",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter): Unit {
        // Same flattening as SalePageList: __typename is written first, then the Promotion
        // fragment writes its fields into the same object.
        writer.writeString(RESPONSE_FIELDS[0], this@PromotionList.__typename)
        this@PromotionList.fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, emptyList()),
        ResponseField.forString("__typename", "__typename", null, false, emptyList())
      )

      fun Mapper(): ResponseFieldMapper<PromotionList> = ResponseFieldMapper.invoke {
        PromotionList.invoke(it)
      }

      /**
       * Reads __typename as required, then builds the fragment from the same reader position.
       */
      operator fun invoke(reader: ResponseReader): PromotionList {
        return PromotionList(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }
    }

    data class Fragments(
      val promotion: Promotion
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter): Unit {
          writer.writeFragment(this@Fragments.promotion.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          Fragments.invoke(it)
        }

        /**
         * A null fragment result makes the !! throw, so a PromotionList is never built without its
         * Promotion.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            promotion = reader.readFragment<Promotion>(RESPONSE_FIELDS[0]) { reader ->
              Promotion.invoke(reader)
            }!!
          )
        }
      }
    }
  }

  /**
   * Holds one element of the top-level layoutTemplate list. Its fields come from the shared
   * LayoutTemplateData fragment.
   */
  data class LayoutTemplate(
    val __typename: String = "LayoutTemplateData",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter): Unit {
        writer.writeString(RESPONSE_FIELDS[0], this@LayoutTemplate.__typename)
        // The fragment's marshaller writes the template fields alongside __typename, matching how
        // invoke reads them from one object.
        this@LayoutTemplate.fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, emptyList()),
        ResponseField.forString("__typename", "__typename", null, false, emptyList())
      )

      fun Mapper(): ResponseFieldMapper<LayoutTemplate> = ResponseFieldMapper.invoke {
        LayoutTemplate.invoke(it)
      }

      /**
       * Reads the required __typename, which throws if it is missing, then reads the fragment from
       * the same reader.
       */
      operator fun invoke(reader: ResponseReader): LayoutTemplate {
        return LayoutTemplate(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }
    }

    /**
     * Wraps the shared LayoutTemplateData fragment class, which owns the reading and writing of
     * every template field.
     */
    data class Fragments(
      val layoutTemplateData: LayoutTemplateData
    ) {
      fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter): Unit {
          writer.writeFragment(this@Fragments.layoutTemplateData.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke {
          Fragments.invoke(it)
        }

        /**
         * As with the other wrappers, the !! turns a null fragment into an exception, so the
         * fragment field is never null.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            layoutTemplateData = reader.readFragment<LayoutTemplateData>(RESPONSE_FIELDS[0]) { reader ->
              LayoutTemplateData.invoke(reader)
            }!!
          )
        }
      }
    }
  }
}
