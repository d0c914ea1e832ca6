/*
 * Builds an Apollo GraphQL query that fetches the backInStock field for one shop and member: a
 * subscribed count plus a paged list of SKU cards. It also holds the Kotlin model the response is
 * parsed into. The query instance carries shopId and memberCode as its variables and passes itself
 * to OperationRequestBodyComposer, which uses QUERY_DOCUMENT and OPERATION_ID to build the request
 * body. On the way back, parse hands the bytes to SimpleOperationResponseParser, which uses
 * responseFieldMapper() to walk the nested model classes from Data down to each SKU card, its tags
 * and prices, and the paging block. Each model's companion keeps a RESPONSE_FIELDS array, and its
 * indexes must line up with both the reader in invoke and the writer in marshaller.
 */
package com.torlanix.graphql.api.backinstock

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters

import com.torlanix.graphql.api.ParameterValidator
import com.torlanix.graphql.api.type.CustomType
import com.torlanix.graphql.api.type.PriceDisplayType
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import time.Timestamp

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser

import java.io.IOException

import okio.BufferedSource
import okio.ByteString

/**
 * Data and the wrapped result are the same type, so wrapData passes the parsed Data through
 * unchanged. As a data class, equality and hashCode depend only on shopId and memberCode, so two
 * queries with the same arguments compare equal whatever their variables object is.
 */
data class Android_backInStockListQuery(val shopId: Int, val memberCode: String) : Query<Android_backInStockListQuery.Data, Android_backInStockListQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // These keys must match the $shopId and $memberCode names declared in QUERY_DOCUMENT and the
    // variableName entries in Data's RESPONSE_FIELDS, or the arguments will not resolve.
    override fun valueMap(): Map<String, Any> = mapOf("shopId" to shopId, "memberCode" to memberCode)

    // Writes the same two variables as valueMap with typed writers, so shopId goes out as a
    // GraphQL Int and memberCode as a String.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeInt("shopId", shopId)
      writer.writeString("memberCode", memberCode)
    }
  }

  /**
   * Uses the default scalar adapters, so a custom scalar with no adapter registered there cannot
   * be encoded on this path.
   */
  @Throws(IOException::class)
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)

  /**
   * Passes all three flags straight through, so the caller decides whether the body uses automatic
   * persisted queries and whether the full query text is included.
   */
  @Throws(IOException::class)
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Fixes autoPersistQueries to false and withQueryDocument to true, so this overload always sends
   * the whole QUERY_DOCUMENT text rather than relying on OPERATION_ID alone.
   */
  @Throws(IOException::class)
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  /**
   * Every other parse overload ends up here. The parser reads the JSON response, builds Data
   * through responseFieldMapper(), and wraps it in a Response together with any errors the server
   * returned.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * ParameterValidator turns the ByteString into a BufferedSource, and the source overload then
   * does the actual parsing with the same adapters.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(
      ParameterValidator.toBufferedSource(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString), scalarTypeAdapters)

  /**
   * Both single-argument overloads fall back to ScalarTypeAdapters.DEFAULT, so subscribedTime only
   * decodes if that default set can produce a Timestamp.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The OperationName's name() must stay equal to the operation name written inside
   * QUERY_DOCUMENT.
   */
  override fun name(): OperationName = Companion.OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = Companion.QUERY_DOCUMENT

  /**
   * Returns a new mapper on every call. The mapper keeps no state, so this costs nothing beyond an
   * allocation.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  override fun variables(): Operation.Variables = variables

  override fun wrapData(data: Data?): Data? = data

  /**
   * Root of the response tree; backInStock is null when the server sends null for that field.
   */
  data class Data(val backInStock: BackInStock?) : Operation.Data {
    /**
     * Writes the object back in the same shape it was read, and a null backInStock is written as a
     * null object rather than being skipped.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], backInStock?.marshaller())
    }

    companion object {
      /**
       * The arguments refer to query variables by name instead of fixed values, so the shopId and
       * memberCode passed to this query instance are substituted when the field's arguments are
       * resolved. The true flag marks the field as optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("backInStock", "backInStock", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"),
              "memberCode" to mapOf("kind" to "Variable", "variableName" to "memberCode")), true, listOf()))

      /**
       * Reads backInStock with a nested reader. readObject returns null for a JSON null, so the
       * nested BackInStock reader runs only when an object is present.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val backInStock = reader.readObject(RESPONSE_FIELDS[0]) { reader -> BackInStock(reader) }
        return Data(backInStock)
      }

      /**
       * Wraps invoke in a ResponseFieldMapper, which is what responseFieldMapper() returns to the
       * parser.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * Does the same job as Data.Mapper(): it calls the companion's invoke operator on the reader it
   * is given.
   */
  private class DataMapper : ResponseFieldMapper<Android_backInStockListQuery.Data> {
    override fun map(responseReader: ResponseReader): Android_backInStockListQuery.Data = Android_backInStockListQuery.Data.Companion(responseReader)
  }

  /**
   * Adapts BackInStock's companion invoke to a plain function type that takes a reader and returns
   * a BackInStock.
   */
  private object DataBackInStockReader : Function1<ResponseReader, Android_backInStockListQuery.BackInStock?> {
    override fun invoke(reader: ResponseReader): Android_backInStockListQuery.BackInStock? = Android_backInStockListQuery.BackInStock.invoke(reader)
  }

  /**
   * The __typename default only applies when a caller builds the object by hand with named
   * arguments; invoke always passes the value it read from the response.
   */
  data class BackInStock(
    val __typename: String = "BackInStock",
    val totalSubscribedCount: Int?,
    val subscribedSku: SubscribedSku?
  ) {
    /**
     * The writer calls must use the same RESPONSE_FIELDS indexes as invoke, so index 1 is
     * totalSubscribedCount in both directions.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], totalSubscribedCount)
      writer.writeObject(RESPONSE_FIELDS[2], subscribedSku?.marshaller())
    }

    companion object {
      /**
       * Only __typename is required (optional flag false); the count and subscribedSku may be
       * absent or null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("totalSubscribedCount", "totalSubscribedCount", null, true, null),
          ResponseField.forObject("subscribedSku", "subscribedSku", null, true, null))

      operator fun invoke(reader: ResponseReader): BackInStock {
        // The !! throws a NullPointerException if the response has no __typename here, which
        // matches its non-optional ResponseField entry.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val totalSubscribedCount = reader.readInt(RESPONSE_FIELDS[1])
        // A null subscribedSku in the response yields null here, and then no SKU list or paging is
        // read at all.
        val subscribedSku = reader.readObject(RESPONSE_FIELDS[2]) { reader -> SubscribedSku(reader) }
        return BackInStock(__typename, totalSubscribedCount, subscribedSku)
      }

      fun Mapper(): ResponseFieldMapper<BackInStock> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * Delegates to BackInStock's companion invoke, the same way BackInStock.Mapper() does.
   */
  private class BackInStockMapper : ResponseFieldMapper<Android_backInStockListQuery.BackInStock> {
    override fun map(responseReader: ResponseReader): Android_backInStockListQuery.BackInStock = Android_backInStockListQuery.BackInStock.Companion(responseReader)
  }

  /**
   * Function-typed wrapper around SubscribedSku.invoke, shaped for readObject callbacks.
   */
  private object BackInStockSubscribedSkuReader : Function1<ResponseReader, Android_backInStockListQuery.SubscribedSku?> {
    override fun invoke(reader: ResponseReader): Android_backInStockListQuery.SubscribedSku? = Android_backInStockListQuery.SubscribedSku.invoke(reader)
  }

  /**
   * skuList's element type is non-null, unlike the nullable elements of displayTags and
   * promotionPrices, so invoke enforces non-null items when it reads the list.
   */
  data class SubscribedSku(
    val __typename: String = "SubscribedSku",
    val skuList: List<SkuList>?,
    val paging: Paging?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // A null skuList is handed to writeList as null, and the lambda's value?.forEach then writes
      // no items.
      writer.writeList(RESPONSE_FIELDS[1], skuList) { value, listItemWriter -> value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
      } }
      writer.writeObject(RESPONSE_FIELDS[2], paging?.marshaller())
    }

    companion object {
      /**
       * The order here defines the indexes 0 to 2 that invoke and marshaller use; reordering
       * entries without updating both breaks the round trip.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("skuList", "skuList", null, true, null),
          ResponseField.forObject("paging", "paging", null, true, null))

      operator fun invoke(reader: ResponseReader): SubscribedSku {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Each item is read as an object and then forced non-null. With "skuList": [{…}, null],
        // the second item is null and map { it!! } throws. With "skuList": null, readList returns
        // null, map is skipped, and skuList stays null.
        val skuList = reader.readList(RESPONSE_FIELDS[1]) { reader -> reader.readObject { reader -> SkuList(reader) } }?.map { it!! }
        // Paging's own reader treats all four of its fields as required, so a paging object with a
        // missing value fails the whole parse.
        val paging = reader.readObject(RESPONSE_FIELDS[2]) { reader -> Paging(reader) }
        return SubscribedSku(__typename, skuList, paging)
      }

      fun Mapper(): ResponseFieldMapper<SubscribedSku> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * Calls SubscribedSku's companion invoke, mirroring SubscribedSku.Mapper().
   */
  private class SubscribedSkuMapper : ResponseFieldMapper<Android_backInStockListQuery.SubscribedSku> {
    override fun map(responseReader: ResponseReader): Android_backInStockListQuery.SubscribedSku = Android_backInStockListQuery.SubscribedSku.Companion(responseReader)
  }

  private object SubscribedSkuSkuListItemReader : Function1<ResponseReader.ListItemReader, Android_backInStockListQuery.SkuList?> {
    // reads the list item as an object with the nested reader
    override fun invoke(reader: ResponseReader.ListItemReader): Android_backInStockListQuery.SkuList? = reader.readObject(SubscribedSkuSkuListItemObjectReader)
  }

  /**
   * Second stage of the list-item pair: once the item reader has opened the object, this builds
   * the SkuList from it.
   */
  private object SubscribedSkuSkuListItemObjectReader : Function1<ResponseReader, Android_backInStockListQuery.SkuList> {
    override fun invoke(reader: ResponseReader): Android_backInStockListQuery.SkuList = Android_backInStockListQuery.SkuList.invoke(reader)
  }

  /**
   * Declared as returning a non-null Paging, because Paging.invoke either succeeds or throws.
   */
  private object SubscribedSkuPagingReader : Function1<ResponseReader, Android_backInStockListQuery.Paging> {
    override fun invoke(reader: ResponseReader): Android_backInStockListQuery.Paging = Android_backInStockListQuery.Paging.invoke(reader)
  }

  /**
   * Eighteen properties map one-to-one, in this order, onto RESPONSE_FIELDS indexes 0 to 17. Both
   * invoke and marshaller rely on that order, so adding a field means adding it at the same
   * position in all three places and in QUERY_DOCUMENT.
   */
  data class SkuList(
    val __typename: String = "SkuProductCard",
    val id: String?,
    val salePageId: String?,
    val salePageTitle: String?,
    val propertyName: String?,
    val price: Double?,
    val suggestPrice: Double?,
    val imageList: List<String?>?,
    val subscribedTime: Timestamp?,
    val isSoldOut: Boolean?,
    val soldOutActionType: String?,
    val salePageCode: String?,
    val salePageStatusDef: String?,
    val priceDisplayType: PriceDisplayType?,
    val pairsPrice: Double?,
    val pairsPoints: Int?,
    val displayTags: List<DisplayTag?>?,
    val promotionPrices: List<PromotionPrice?>?
  ) {
    /**
     * Writes every property, including nulls, at the same index invoke reads it from, so a SkuList
     * written out and read back produces an equal SkuList.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], id)
      writer.writeString(RESPONSE_FIELDS[2], salePageId)
      writer.writeString(RESPONSE_FIELDS[3], salePageTitle)
      writer.writeString(RESPONSE_FIELDS[4], propertyName)
      writer.writeDouble(RESPONSE_FIELDS[5], price)
      writer.writeDouble(RESPONSE_FIELDS[6], suggestPrice)
      // Each image string is written as it is, so a null entry inside imageList is written as null
      // rather than dropped.
      writer.writeList(RESPONSE_FIELDS[7], imageList) { value, listItemWriter -> value?.forEach { value ->
          listItemWriter.writeString(value)
      } }
      // The cast is valid because index 8 is built with forCustomType. Encoding the Timestamp goes
      // through whatever adapter is registered for CustomType.TIMESTAMP.
      writer.writeCustom(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField, subscribedTime)
      writer.writeBoolean(RESPONSE_FIELDS[9], isSoldOut)
      writer.writeString(RESPONSE_FIELDS[10], soldOutActionType)
      writer.writeString(RESPONSE_FIELDS[11], salePageCode)
      writer.writeString(RESPONSE_FIELDS[12], salePageStatusDef)
      // The enum is written as its rawValue string, the same form invoke reads back and passes to
      // PriceDisplayType.safeValueOf.
      writer.writeString(RESPONSE_FIELDS[13], priceDisplayType?.rawValue)
      writer.writeDouble(RESPONSE_FIELDS[14], pairsPrice)
      writer.writeInt(RESPONSE_FIELDS[15], pairsPoints)
      // A null element is written as a null object, because value?.marshaller() yields null for
      // it.
      writer.writeList(RESPONSE_FIELDS[16], displayTags) { value, listItemWriter -> value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
      } }
      writer.writeList(RESPONSE_FIELDS[17], promotionPrices) { value, listItemWriter -> value?.forEach { value ->
          listItemWriter.writeObject(value?.marshaller())
      } }
    }

    companion object {
      /**
       * Only __typename is non-optional; every other SKU field is declared optional, so each of
       * them may come back null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("id", "id", null, true, null),
          ResponseField.forString("salePageId", "salePageId", null, true, null),
          ResponseField.forString("salePageTitle", "salePageTitle", null, true, null),
          ResponseField.forString("propertyName", "propertyName", null, true, null),
          ResponseField.forDouble("price", "price", null, true, null),
          ResponseField.forDouble("suggestPrice", "suggestPrice", null, true, null),
          ResponseField.forList("imageList", "imageList", null, true, null),
          ResponseField.forCustomType("subscribedTime", "subscribedTime", null, true, CustomType.TIMESTAMP, null),
          ResponseField.forBoolean("isSoldOut", "isSoldOut", null, true, null),
          ResponseField.forString("soldOutActionType", "soldOutActionType", null, true, null),
          ResponseField.forString("salePageCode", "salePageCode", null, true, null),
          ResponseField.forString("salePageStatusDef", "salePageStatusDef", null, true, null),
          ResponseField.forEnum("priceDisplayType", "priceDisplayType", null, true, null),
          ResponseField.forDouble("pairsPrice", "pairsPrice", null, true, null),
          ResponseField.forInt("pairsPoints", "pairsPoints", null, true, null),
          ResponseField.forList("displayTags", "displayTags", null, true, null),
          ResponseField.forList("promotionPrices", "promotionPrices", null, true, null))

      /**
       * Reads the fields strictly by index and passes them to the constructor in the same order. A
       * swapped index would put a value into the wrong property without any compile-time error.
       */
      operator fun invoke(reader: ResponseReader): SkuList {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readString(RESPONSE_FIELDS[1])
        val salePageId = reader.readString(RESPONSE_FIELDS[2])
        val salePageTitle = reader.readString(RESPONSE_FIELDS[3])
        val propertyName = reader.readString(RESPONSE_FIELDS[4])
        val price = reader.readDouble(RESPONSE_FIELDS[5])
        val suggestPrice = reader.readDouble(RESPONSE_FIELDS[6])
        // Each imageList element is read as-is, so a null entry stays null, matching the
        // declared element type String?.
        val imageList = reader.readList(RESPONSE_FIELDS[7]) { reader -> reader.readString() }
        // Reads subscribedTime through the scalar adapter for CustomType.TIMESTAMP; if no such
        // adapter is present in the ScalarTypeAdapters passed to parse, this field cannot be
        // decoded.
        val subscribedTime = reader.readCustomType<Timestamp>(RESPONSE_FIELDS[8] as ResponseField.CustomTypeField)
        val isSoldOut = reader.readBoolean(RESPONSE_FIELDS[9])
        val soldOutActionType = reader.readString(RESPONSE_FIELDS[10])
        val salePageCode = reader.readString(RESPONSE_FIELDS[11])
        val salePageStatusDef = reader.readString(RESPONSE_FIELDS[12])
        // A null or missing string skips safeValueOf entirely and leaves priceDisplayType null.
        val priceDisplayType = reader.readString(RESPONSE_FIELDS[13])?.let { PriceDisplayType.safeValueOf(it) }
        val pairsPrice = reader.readDouble(RESPONSE_FIELDS[14])
        val pairsPoints = reader.readInt(RESPONSE_FIELDS[15])
        // Unlike skuList, no !! is applied here, so null items survive as nulls in the
        // List<DisplayTag?>.
        val displayTags = reader.readList(RESPONSE_FIELDS[16]) { reader -> reader.readObject { reader -> DisplayTag(reader) }
            }
        // Same as displayTags: null elements are kept, and a null list stays null.
        val promotionPrices = reader.readList(RESPONSE_FIELDS[17]) { reader -> reader.readObject { reader -> PromotionPrice(reader) }
            }
        return SkuList(__typename, id, salePageId, salePageTitle, propertyName, price, suggestPrice, imageList, subscribedTime, isSoldOut,
            soldOutActionType, salePageCode, salePageStatusDef, priceDisplayType, pairsPrice, pairsPoints, displayTags, promotionPrices)
      }

      fun Mapper(): ResponseFieldMapper<SkuList> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * Calls SkuList's companion invoke on the given reader, like SkuList.Mapper().
   */
  private class SkuListMapper : ResponseFieldMapper<Android_backInStockListQuery.SkuList> {
    override fun map(responseReader: ResponseReader): Android_backInStockListQuery.SkuList = Android_backInStockListQuery.SkuList.Companion(responseReader)
  }

  /**
   * Reads one imageList element as a string, keeping nulls, the same as the inline lambda in
   * SkuList.invoke.
   */
  private object SkuListImageListItemReader : Function1<ResponseReader.ListItemReader, String?> {
    override fun invoke(reader: ResponseReader.ListItemReader): String? = reader.readString()
  }

  /**
   * The object reader it passes in is defined just below; the two together turn one list item into
   * a DisplayTag.
   */
  private object SkuListDisplayTagsItemReader : Function1<ResponseReader.ListItemReader, Android_backInStockListQuery.DisplayTag?> {
    // reads the list item as an object with the nested reader
    override fun invoke(reader: ResponseReader.ListItemReader): Android_backInStockListQuery.DisplayTag? = reader.readObject(SkuListDisplayTagsItemObjectReader)
  }

  private object SkuListDisplayTagsItemObjectReader : Function1<ResponseReader, Android_backInStockListQuery.DisplayTag> {
    override fun invoke(reader: ResponseReader): Android_backInStockListQuery.DisplayTag = Android_backInStockListQuery.DisplayTag.invoke(reader)
  }

  private object SkuListPromotionPricesItemReader : Function1<ResponseReader.ListItemReader, Android_backInStockListQuery.PromotionPrice?> {
    // reads the list item as an object with the nested reader
    override fun invoke(reader: ResponseReader.ListItemReader): Android_backInStockListQuery.PromotionPrice? = reader.readObject(SkuListPromotionPricesItemObjectReader)
  }

  private object SkuListPromotionPricesItemObjectReader : Function1<ResponseReader, Android_backInStockListQuery.PromotionPrice> {
    override fun invoke(reader: ResponseReader): Android_backInStockListQuery.PromotionPrice = Android_backInStockListQuery.PromotionPrice.invoke(reader)
  }

  /**
   * Does the same thing as the inline imageList writer in SkuList.marshaller: a null list writes
   * nothing, and null strings are written as null.
   */
  private object SkuListImageListWriter : Function2<List<String?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(obj: List<String?>?, listItemWriter: ResponseWriter.ListItemWriter) {
      obj?.forEach { listItemWriter.writeString(it) }
    }
  }

  /**
   * Writes each tag through its own marshaller, writing null objects for null elements, like the
   * inline lambda in SkuList.marshaller.
   */
  private object SkuListDisplayTagsWriter : Function2<List<Android_backInStockListQuery.DisplayTag?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(obj: List<Android_backInStockListQuery.DisplayTag?>?, listItemWriter: ResponseWriter.ListItemWriter) {
      obj?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
  }

  /**
   * Same pattern as the display-tag writer, applied to promotion prices.
   */
  private object SkuListPromotionPricesWriter : Function2<List<Android_backInStockListQuery.PromotionPrice?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(obj: List<Android_backInStockListQuery.PromotionPrice?>?, listItemWriter: ResponseWriter.ListItemWriter) {
      obj?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
  }

  /**
   * All three numbers are non-null Ints, so the server must always send them when paging itself is
   * present. Their meaning as page offsets or sizes is not interpreted anywhere in this code.
   */
  data class Paging(
    val __typename: String = "Paging",
    val next: Int,
    val length: Int,
    val totalLength: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeInt(RESPONSE_FIELDS[1], next)
      writer.writeInt(RESPONSE_FIELDS[2], length)
      writer.writeInt(RESPONSE_FIELDS[3], totalLength)
    }

    companion object {
      /**
       * Every entry is non-optional, which matches the !! used for each value in invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forInt("next", "next", null, false, null),
          ResponseField.forInt("length", "length", null, false, null),
          ResponseField.forInt("totalLength", "totalLength", null, false, null))

      /**
       * If the response holds next 20, length 20 and totalLength 57, this returns Paging("Paging",
       * 20, 20, 57); a null in any of the three throws instead.
       */
      operator fun invoke(reader: ResponseReader): Paging {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val next = reader.readInt(RESPONSE_FIELDS[1])!!
        val length = reader.readInt(RESPONSE_FIELDS[2])!!
        val totalLength = reader.readInt(RESPONSE_FIELDS[3])!!
        return Paging(__typename, next, length, totalLength)
      }

      fun Mapper(): ResponseFieldMapper<Paging> = ResponseFieldMapper { reader -> invoke(reader) }
    }
  }

  /**
   * Calls Paging's companion invoke, like Paging.Mapper().
   */
  private class PagingMapper : ResponseFieldMapper<Android_backInStockListQuery.Paging> {
    override fun map(responseReader: ResponseReader): Android_backInStockListQuery.Paging = Android_backInStockListQuery.Paging.Companion(responseReader)
  }

  /**
   * The tag's own data sits in the shared fragment class inside fragments; this wrapper adds only
   * __typename.
   */
  data class DisplayTag(val __typename: String = "DisplayTagGroup", val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields are written into the same writer as __typename, so the output is one flat
      // JSON object, just as it was read.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      /**
       * Only index 0 is read by invoke; the fragment's fields are read through Fragments' own
       * RESPONSE_FIELDS.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null))

      /**
       * Reads __typename and then builds Fragments from the same reader, because the fragment's
       * fields sit in the same JSON object as __typename.
       */
      operator fun invoke(reader: ResponseReader): DisplayTag {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return DisplayTag(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<DisplayTag> = ResponseFieldMapper { reader -> invoke(reader) }
    }

    /**
     * Holds the DisplayTag fragment from the fragment package. Its fields (group, keys and so on)
     * are defined by the fragment text at the end of QUERY_DOCUMENT.
     */
    data class Fragments(val displayTag: com.torlanix.graphql.api.fragment.DisplayTag) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(displayTag.marshaller())
      }

      companion object {
        /**
         * An empty condition list puts no type condition on the fragment read.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", listOf()))

        operator fun invoke(reader: ResponseReader): Fragments {
          // The !! turns a null fragment result into a NullPointerException, so a display tag
          // without its fragment data cannot be built.
          val displayTag = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
              com.torlanix.graphql.api.fragment.DisplayTag(reader) }!!
          return Fragments(displayTag)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> invoke(reader) }
      }
    }
  }

  /**
   * Calls DisplayTag's companion invoke, like DisplayTag.Mapper().
   */
  private class DisplayTagMapper : ResponseFieldMapper<Android_backInStockListQuery.DisplayTag> {
    override fun map(responseReader: ResponseReader): Android_backInStockListQuery.DisplayTag = Android_backInStockListQuery.DisplayTag.Companion(responseReader)
  }

  /**
   * Calls the nested Fragments companion invoke, which reads the fragment from the reader it is
   * given.
   */
  private class DisplayTagFragmentsMapper : ResponseFieldMapper<Android_backInStockListQuery.DisplayTag.Fragments> {
    override fun map(responseReader: ResponseReader): Android_backInStockListQuery.DisplayTag.Fragments = Android_backInStockListQuery.DisplayTag.Fragments.Companion(responseReader)
  }

  /**
   * Function-typed entry point into the fragment class's invoke, with the same shape as the lambda
   * passed to readFragment.
   */
  private object DisplayTagFragmentReader : Function1<ResponseReader, com.torlanix.graphql.api.fragment.DisplayTag> {
    override fun invoke(reader: ResponseReader): com.torlanix.graphql.api.fragment.DisplayTag = com.torlanix.graphql.api.fragment.DisplayTag.invoke(reader)
  }

  /**
   * Same wrapper shape as DisplayTag: __typename plus the shared PromotionPrice fragment, read
   * from and written to one flat object.
   */
  data class PromotionPrice(val __typename: String = "PromotionPrice", val fragments: Fragments) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields such as promotionEngineId and label go into the same writer right after
      // __typename.
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null))

      /**
       * The fragment is read from the same reader, so its fields must be present in this same JSON
       * object.
       */
      operator fun invoke(reader: ResponseReader): PromotionPrice {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)
        return PromotionPrice(__typename, fragments)
      }

      fun Mapper(): ResponseFieldMapper<PromotionPrice> = ResponseFieldMapper { reader -> invoke(reader) }
    }

    /**
     * Holds the PromotionPrice fragment class from the fragment package, whose selection is the
     * last fragment in QUERY_DOCUMENT.
     */
    data class Fragments(val promotionPrice: com.torlanix.graphql.api.fragment.PromotionPrice) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(promotionPrice.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", listOf()))

        operator fun invoke(reader: ResponseReader): Fragments {
          // As with display tags, !! makes a null fragment result fail the parse instead of
          // producing a partial PromotionPrice.
          val promotionPrice = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
              com.torlanix.graphql.api.fragment.PromotionPrice(reader) }!!
          return Fragments(promotionPrice)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader -> invoke(reader) }
      }
    }
  }

  /**
   * Calls PromotionPrice's companion invoke, like PromotionPrice.Mapper().
   */
  private class PromotionPriceMapper : ResponseFieldMapper<Android_backInStockListQuery.PromotionPrice> {
    override fun map(responseReader: ResponseReader): Android_backInStockListQuery.PromotionPrice = Android_backInStockListQuery.PromotionPrice.Companion(responseReader)
  }

  /**
   * Calls the nested Fragments companion invoke for promotion prices.
   */
  private class PromotionPriceFragmentsMapper : ResponseFieldMapper<Android_backInStockListQuery.PromotionPrice.Fragments> {
    override fun map(responseReader: ResponseReader): Android_backInStockListQuery.PromotionPrice.Fragments = Android_backInStockListQuery.PromotionPrice.Fragments.Companion(responseReader)
  }

  /**
   * Typed as returning a nullable fragment, although it only forwards the fragment class's invoke
   * result.
   */
  private object PromotionPriceFragmentReader : Function1<ResponseReader, com.torlanix.graphql.api.fragment.PromotionPrice?> {
    override fun invoke(reader: ResponseReader): com.torlanix.graphql.api.fragment.PromotionPrice? = com.torlanix.graphql.api.fragment.PromotionPrice.invoke(reader)
  }

  /**
   * Holds the three identifiers returned by operationId(), queryDocument() and name(). In
   * QUERY_DOCUMENT, each ${'$'} inserts a literal dollar sign because a raw string has no
   * backslash escapes, which produces GraphQL variable references such as $shopId.
   */
  companion object {
    /**
     * operationId() returns this exact string, and OperationRequestBodyComposer receives it
     * together with the query through compose(this, …).
     */
    const val OPERATION_ID: String =
        "7063445974a49b145d0787d15d80a4e9149166f275692a08157240246859fc2e"

    /**
     * trimMargin strips the leading "|" margins, then QueryDocumentMinifier.minify processes the text; it must stay in
     * step with OPERATION_ID and with every field read by the mappers above.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""query android_backInStockList(${'$'}shopId: Int!, ${'$'}memberCode: String!) {
      |  backInStock(shopId: ${'$'}shopId, memberCode: ${'$'}memberCode) {
      |    __typename
      |    totalSubscribedCount
      |    subscribedSku {
      |      __typename
      |      skuList {
      |        __typename
      |        id
      |        salePageId
      |        salePageTitle
      |        propertyName
      |        price
      |        suggestPrice
      |        imageList
      |        subscribedTime
      |        isSoldOut
      |        soldOutActionType
      |        salePageCode
      |        salePageStatusDef
      |        priceDisplayType
      |        pairsPrice
      |        pairsPoints
      |        displayTags {
      |          __typename
      |          ... DisplayTag
      |        }
      |        promotionPrices {
      |          __typename
      |          ... PromotionPrice
      |        }
      |      }
      |      paging {
      |        __typename
      |        next
      |        length
      |        totalLength
      |      }
      |    }
      |  }
      |}
      |fragment DisplayTag on DisplayTagGroup {
      |  __typename
      |  group
      |  keys {
      |    __typename
      |    id
      |    startTime
      |    endTime
      |    picUrl {
      |      __typename
      |      ratioOneToOne
      |    }
      |  }
      |}
      |fragment PromotionPrice on PromotionPrice {
      |  __typename
      |  promotionEngineId
      |  memberCollectionId
      |  price
      |  startDateTime
      |  endDateTime
      |  label
      |}""".trimMargin())

    /**
     * The returned name must match the operation name declared at the start of QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "android_backInStockList"
    }
  }
}
