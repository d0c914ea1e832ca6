/*
 * Defines a GraphQL query that fetches a shop's category card settings and a smart-tag page for a
 * given shop, page type and key. The page carries its tags and, when asked for, a product list
 * with paging. The query's constructor values become request variables through the Variables
 * object, and OperationRequestBodyComposer combines them with the minified query document into a
 * request body. The parse overloads feed a server reply through SimpleOperationResponseParser into
 * Data, which descends through the nested data classes. In each nested class, the companion
 * RESPONSE_FIELDS array lists the fields in order, invoke reads them by index and marshaller
 * writes them back by the same indexes, so adding or moving a field means editing all three
 * together.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.Input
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.torlanix.graphql.api.type.CustomType
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.PriceDisplayType
import com.torlanix.graphql.api.type.SalePageGroupIconStyle
import com.torlanix.graphql.api.type.SmartTagPageType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import time.Timestamp

/**
 * The four required constructor values are always sent as variables, while the three Input values
 * default to absent and are sent only when defined. As a data class, its equality, hashCode and
 * copy cover exactly these seven values.
 */
data class Android_smartTagDataQuery(
	val shopId: Int,
	val pageType: SmartTagPageType,
	val primaryKey: String,
	val isLoadProductInfo: Boolean,
	val paging: Input<PagingInput> = Input.absent(),
	val sort: Input<String> = Input.absent(),
	val includeSalePageGroup: Input<Boolean> = Input.absent()
 ) : Query<Android_smartTagDataQuery.Data, Android_smartTagDataQuery.Data, Operation.Variables> {
	/**
	 * Marked to be skipped by Java serialization. The anonymous object reads the outer query's val
	 * properties each time its methods run, so it needs no copies of its own.
	 */
	@Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		// Writes the variables under the same names the query document declares, with pageType
		// sent as its rawValue string rather than as the enum object.
		override fun marshaller(): InputFieldMarshaller {
			return InputFieldMarshaller.invoke { writer ->
				writer.writeInt("shopId", shopId)
				writer.writeString("pageType", pageType.rawValue)
				writer.writeString("primaryKey", primaryKey)
				writer.writeBoolean("isLoadProductInfo", isLoadProductInfo)
				// The defined check tells an absent input from an explicit null. Input.absent()
				// leaves defined false, so the paging key is left out entirely.
				// Input.fromNullable(null) sets defined true, so paging is written as an explicit
				// null. A present PagingInput is written through its own marshaller.
				if (paging.defined) {
					writer.writeObject("paging", paging.value?.marshaller())
				}
				// Follows the same rule as paging: an absent sort sends no key, while a defined
				// sort sends its value, which may be null.
				if (sort.defined) {
					writer.writeString("sort", sort.value)
				}
				if (includeSalePageGroup.defined) {
					writer.writeBoolean("includeSalePageGroup", includeSalePageGroup.value)
				}
			}
		}

		// Builds the map form of the same variables. Unlike marshaller, it stores pageType as the
		// enum object and paging as the PagingInput object, not as raw strings or written JSON.
		// The Variable argument maps in the RESPONSE_FIELDS arrays below refer to keys of this map
		// by name.
		override fun valueMap(): Map<String, Any?> {
			val valueMap: MutableMap<String, Any?> = mutableMapOf()
			// The four required variables are always present in the map, whatever the optional
			// inputs hold.
			valueMap["shopId"] = shopId
			valueMap["pageType"] = pageType
			valueMap["primaryKey"] = primaryKey
			valueMap["isLoadProductInfo"] = isLoadProductInfo
			// optional inputs are only included when defined
			if (paging.defined) {
				// The qualified form reaches the outer query's constructor property from inside
				// the anonymous Variables object.
				valueMap["paging"] = this@Android_smartTagDataQuery.paging.value
			}
			if (sort.defined) {
				valueMap["sort"] = this@Android_smartTagDataQuery.sort.value
			}
			if (includeSalePageGroup.defined) {
				valueMap["includeSalePageGroup"] = this@Android_smartTagDataQuery.includeSalePageGroup.value
			}
			return valueMap
		}
	}

	override fun operationId(): String {
		// Returns the fixed identifier from the companion; it is the same for every set of
		// variable values.
		return OPERATION_ID
	}

	override fun queryDocument(): String {
		return QUERY_DOCUMENT
	}

	override fun name(): OperationName {
		return OPERATION_NAME
	}

	/**
	 * Data serves as both the raw and the wrapped data type in the Query type parameters, so no
	 * conversion is needed and the value is passed through as it is.
	 */
	override fun wrapData(data: Data?): Data? {
		return data
	}

	override fun variables(): Operation.Variables {
		return variables
	}

	override fun responseFieldMapper(): ResponseFieldMapper<Data> {
		// Serves as the parsing entry point. Data(reader) resolves to the companion invoke, which
		// reads the two root fields and then calls SmartTag, Page, ProductInfo and the other
		// invoke methods in turn down the tree.
		return ResponseFieldMapper { reader -> Data(reader) }
	}

	@Throws(IOException::class)
	override fun composeRequestBody(): ByteString {
		// This default overload turns automatic persisted queries off, always includes the full
		// query document and uses the default scalar adapters.
		return OperationRequestBodyComposer.compose(operation = this, autoPersistQueries = false, withQueryDocument = true, scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)
	}

	@Throws(IOException::class)
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
		// Keeps the defaults of the no-argument overload but lets the caller supply scalar
		// adapters, such as one for the TIMESTAMP custom type.
		return OperationRequestBodyComposer.compose(operation = this, autoPersistQueries = false, withQueryDocument = true, scalarTypeAdapters = scalarTypeAdapters)
	}

	@Throws(IOException::class)
	override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
		// The fully explicit overload, which both shorter overloads fix to particular values.
		return OperationRequestBodyComposer.compose(operation = this, autoPersistQueries = autoPersistQueries, withQueryDocument = withQueryDocument, scalarTypeAdapters = scalarTypeAdapters)
	}

	@Throws(IOException::class)
	override fun parse(source: BufferedSource): Response<Data> {
		// Delegates to the two-argument form with the default scalar adapters.
		return parse(source, ScalarTypeAdapters.DEFAULT)
	}

	@Throws(IOException::class)
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
		// Passes the source, this operation (and with it its responseFieldMapper and variables)
		// and the adapters to SimpleOperationResponseParser, which builds the Response. Reading
		// failures surface as IOException.
		return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
	}
	@Throws(IOException::class)
	override fun parse(byteString: ByteString): Response<Data> {
		return parse(byteString, ScalarTypeAdapters.DEFAULT)
	}

	@Throws(IOException::class)
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
		// Copies the bytes into a fresh okio Buffer, so the ByteString overloads share the
		// BufferedSource parsing path and its adapter handling.
		return parse(Buffer().write(byteString), scalarTypeAdapters)
	}

	/**
	 * Holds the smartTag root field. Its page is nullable, so a reply without a page still parses.
	 */
	data class SmartTag(
		val __typename: String = "SmartTag",
		val page: Page?
	) {
		fun marshaller(): ResponseFieldMarshaller {
			// Writes __typename first, then page. A null page is written as a null object rather
			// than skipped.
			return ResponseFieldMarshaller.invoke { writer -> writer.writeString(RESPONSE_FIELDS[0], __typename)
				writer.writeObject(RESPONSE_FIELDS[1], page?.marshaller()) }
		}

		companion object {
			/**
			 * Each argument of page maps to a kind of Variable plus a variableName. That means its
			 * value is looked up in the operation's variables when the field is resolved, rather
			 * than being fixed here. All five of page's arguments come from variables, and
			 * isLoadProductInfo is not among them because it drives a condition instead of an
			 * argument.
			 */
			private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forString("__typename", "__typename",
			emptyMap(),
			false, emptyList()), ResponseField.forObject("page", "page", mapOf(
			"includeSalePageGroup" to mapOf(
			"kind" to "Variable",
			"variableName" to "includeSalePageGroup"),
			"pageType" to mapOf(
			"kind" to "Variable",
			"variableName" to "pageType"),
			"primaryKey" to mapOf(
			"kind" to "Variable",
			"variableName" to "primaryKey"),
			"sort" to mapOf(
			"kind" to "Variable",
			"variableName" to "sort"),
			"paging" to mapOf(
			"kind" to "Variable",
			"variableName" to "paging")),
			true, emptyList()))

			operator fun invoke(reader: ResponseReader): SmartTag {
				// The !! on __typename makes a missing or null typename throw
				// NullPointerException. The page object is built by Page's invoke, or is null when
				// the reply has none.
				return SmartTag(reader.readString(RESPONSE_FIELDS[0])!!, reader.readObject(
				RESPONSE_FIELDS[1]) { reader -> Page(reader) })
			}

			fun Mapper(): ResponseFieldMapper<SmartTag> {
				return ResponseFieldMapper { reader -> SmartTag.invoke(reader) }
			}
		}
	}

	/**
	 * Holds one entry of a page's tags list, with a required text and a required list of strings
	 * whose items may be null.
	 */
	data class Tag(
		val __typename: String = "SmartTagCompoundTag",
		val text: String,
		val textList: List<String?>
	) {
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller.invoke { writer -> writer.writeString(RESPONSE_FIELDS[0], __typename)
				writer.writeString(RESPONSE_FIELDS[1], text)
				// If the list itself were null the lambda would write nothing. Null items are
				// passed to the item writer as null strings, so their positions are kept.
				writer.writeList(RESPONSE_FIELDS[2], textList) { value, listItemWriter -> value?.forEach { item -> listItemWriter.writeString(item) } } }
		}

		companion object {
			/**
			 * Both text and textList are marked non-optional, which the !! in invoke depends on.
			 */
			private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("text", "text", null, false, null), ResponseField.forList("textList", "textList", null,
            false, null))

			operator fun invoke(reader: ResponseReader): Tag {
				// If textList is missing from the reply, the !! throws. Each item is read with
				// readString, so individual null items stay null inside the list.
				return Tag(reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1])!!, reader.readList(RESPONSE_FIELDS[2]) { obj -> obj.readString() }!!)
			}

			fun Mapper(): ResponseFieldMapper<Tag> {
				return ResponseFieldMapper { reader -> Tag.invoke(reader) }
			}
		}
	}

	/**
	 * Holds the product card display settings of a shop category. Only imgRatio may be null.
	 */
	data class ProductCardAttribute(
		val __typename: String = "SalePageProductCardAttribute",
		val imgRatio: String?,
		val isFavButtonVisible: Boolean,
		val isShoppingCartButtonVisible: Boolean,
		val isSoldCountVisible: Boolean
	) {
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller.invoke { writer -> writer.writeString(RESPONSE_FIELDS[0], __typename)
				writer.writeString(RESPONSE_FIELDS[1], imgRatio)
				writer.writeBoolean(RESPONSE_FIELDS[2], isFavButtonVisible)
				writer.writeBoolean(RESPONSE_FIELDS[3], isShoppingCartButtonVisible)
				writer.writeBoolean(RESPONSE_FIELDS[4], isSoldCountVisible) }
		}

		companion object {
			private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("imgRatio", "imgRatio", null, true, null), ResponseField.forBoolean("isFavButtonVisible", "isFavButtonVisible", null, false, null), ResponseField.forBoolean("isShoppingCartButtonVisible", "isShoppingCartButtonVisible", null, false, null), ResponseField.forBoolean("isSoldCountVisible", "isSoldCountVisible", null, false, null))

			operator fun invoke(reader: ResponseReader): ProductCardAttribute {
				// The three visibility flags are read with !!, so a null or missing flag throws,
				// while a missing imgRatio just gives null.
				return ProductCardAttribute(reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1]), reader.readBoolean(RESPONSE_FIELDS[2])!!, reader.readBoolean(RESPONSE_FIELDS[3])!!, reader.readBoolean(RESPONSE_FIELDS[4])!!)
			}

			fun Mapper(): ResponseFieldMapper<ProductCardAttribute> {
				return ResponseFieldMapper { reader -> ProductCardAttribute.invoke(reader) }
			}
		}
	}

	/**
	 * Mapper adapter for ProductCardAttribute so it can be supplied wherever a ResponseFieldMapper is required
	 * by the reader.
	 */
	private class ProductCardAttributeMapper() :
			ResponseFieldMapper<Android_smartTagDataQuery.ProductCardAttribute> {
		override fun map(responseReader: ResponseReader): Android_smartTagDataQuery.ProductCardAttribute =
				Android_smartTagDataQuery.ProductCardAttribute.invoke(responseReader)
	}

	/**
	 * Holds a page's products and paging. Both the list and the paging object are nullable,
	 * matching the true optional flags in RESPONSE_FIELDS.
	 */
	data class ProductInfo(
		val __typename: String = "SmartTagProductInfo",
		val productList: List<ProductList?>?,
		val paging: Paging?
	) {
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller.invoke { writer -> writer.writeString(RESPONSE_FIELDS[0], __typename)
				// Each product is written as a nested object through its own marshaller, and a
				// null product is written as a null object in its slot.
				writer.writeList(RESPONSE_FIELDS[1], productList) { value, listItemWriter -> value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) } }
				writer.writeObject(RESPONSE_FIELDS[2], paging?.marshaller()) }
		}

		companion object {
			private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forList("productList", "productList", null, true, null), ResponseField.forObject(
            "paging", "paging", null, true, null))

			operator fun invoke(reader: ResponseReader): ProductInfo {
				// The list and each of its items may be null. Every present item is opened as an
				// object and built by ProductList's invoke.
				return ProductInfo(reader.readString(RESPONSE_FIELDS[0])!!, reader.readList(RESPONSE_FIELDS[1]) { obj ->
					obj.readObject{reader -> ProductList(reader)
                    } }, reader.readObject(RESPONSE_FIELDS[2]) { reader -> Paging(reader) })
			}

			fun Mapper(): ResponseFieldMapper<ProductInfo> {
				return ResponseFieldMapper { reader -> ProductInfo.invoke(reader) }
			}
		}
	}

	private class ProductInfoMapper() :
			ResponseFieldMapper<Android_smartTagDataQuery.ProductInfo> {
		override fun map(responseReader: ResponseReader): Android_smartTagDataQuery.ProductInfo = Android_smartTagDataQuery.ProductInfo.invoke(responseReader)
	}

	/**
	 * Reads one product list element in two steps: it opens the item as an object, then hands that
	 * object's reader to ProductInfoProductListItemObjectReader.
	 */
	private object ProductInfoProductListItemReader :
			Function1<ResponseReader.ListItemReader, Android_smartTagDataQuery.ProductList> {
		override operator fun invoke(reader: ResponseReader.ListItemReader): Android_smartTagDataQuery.ProductList =
				reader.readObject(ProductInfoProductListItemObjectReader)
	}

	private object ProductInfoProductListItemObjectReader :
			Function1<ResponseReader, Android_smartTagDataQuery.ProductList> {
		override operator fun invoke(reader: ResponseReader): Android_smartTagDataQuery.ProductList = Android_smartTagDataQuery.ProductList.invoke(reader)
	}

	private object ProductInfoPagingReader :
			Function1<ResponseReader, Android_smartTagDataQuery.Paging> {
		override operator fun invoke(reader: ResponseReader): Android_smartTagDataQuery.Paging = Android_smartTagDataQuery.Paging.invoke(reader)
	}

	/**
	 * Writes a product list in the same way as the inline lambda in ProductInfo.marshaller. A null
	 * list produces no items.
	 */
	private object ProductInfoProductListWriter : Function2<List<Android_smartTagDataQuery.ProductList?>?,
			ResponseWriter.ListItemWriter, Unit> {
		override fun invoke(list: List<Android_smartTagDataQuery.ProductList?>?, listItemWriter: ResponseWriter.ListItemWriter) {
			list?.forEach {
				listItemWriter.writeObject(it?.marshaller())
			}
		}
	}

	/**
	 * Holds paging values for a product list. Both next and length are required Ints.
	 */
	data class Paging(
		val __typename: String = "Paging",
		val next: Int,
		val length: Int
	) {
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller.invoke { writer -> writer.writeString(RESPONSE_FIELDS[0], __typename)
				writer.writeInt(RESPONSE_FIELDS[1], next)
				writer.writeInt(RESPONSE_FIELDS[2], length) }
		}

		companion object {
			private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forInt("next", "next", null, false, null), ResponseField.forInt("length", "length", null, false, null))

			operator fun invoke(reader: ResponseReader): Paging {
				// Both ints are read with !!, so a reply that has paging but lacks next or length
				// throws NullPointerException.
				return Paging(reader.readString(RESPONSE_FIELDS[0])!!, reader.readInt(RESPONSE_FIELDS[1])!!, reader.readInt(RESPONSE_FIELDS[2])!!)
			}

			fun Mapper(): ResponseFieldMapper<Paging> {
				return ResponseFieldMapper { reader -> Paging.invoke(reader) }
			}
		}
	}

	private class PagingMapper() :
			ResponseFieldMapper<Android_smartTagDataQuery.Paging> {
		override fun map(responseReader: ResponseReader): Android_smartTagDataQuery.Paging = Android_smartTagDataQuery.Paging.invoke(responseReader)
	}

	/**
	 * The root of a reply. The shopCategory field may be null, but smartTag is required.
	 */
	data class Data(
		val shopCategory: ShopCategory?,
		val smartTag: SmartTag
	) : Operation.Data {
		override fun marshaller(): ResponseFieldMarshaller {
			// smartTag is non-null, so its marshaller is called directly, while shopCategory goes
			// through the safe call and is written as null when absent.
			return ResponseFieldMarshaller.invoke { writer -> writer.writeObject(RESPONSE_FIELDS[0], shopCategory?.marshaller())
				writer.writeObject(RESPONSE_FIELDS[1], smartTag.marshaller()) }
		}

		companion object {
			/**
			 * Both root fields take a shopId argument from the shopId variable. The optional flags
			 * are true for shopCategory and false for smartTag, matching the nullability of the
			 * two properties.
			 */
			private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forObject("shopCategory", "shopCategory", mapOf("shopId"
				to    mapOf(
				"kind" to "Variable",
				"variableName" to "shopId")), true, emptyList()), ResponseField.forObject(
            "smartTag", "smartTag", mapOf("shopId"
				to    mapOf(
				"kind" to "Variable",
				"variableName" to "shopId")), false, emptyList()))

			operator fun invoke(reader: ResponseReader): Data {
				// A null or missing smartTag in the reply throws NullPointerException through the
				// !!, while a missing shopCategory just yields null.
				return Data(reader.readObject(RESPONSE_FIELDS[0]) { reader -> ShopCategory(reader) }, reader.readObject(
				RESPONSE_FIELDS[1]) { reader -> SmartTag(reader) }!!)
			}

			fun Mapper(): ResponseFieldMapper<Data> {
				return ResponseFieldMapper { reader -> Data.invoke(reader) }
			}
		}
	}

	/**
	 * Adapts the Data companion's invoke to the ResponseFieldMapper interface so it can be passed where a
	 * mapper object is expected.
	 */
	private class DataMapper() : ResponseFieldMapper<Android_smartTagDataQuery.Data> {
		override fun map(responseReader: ResponseReader): Android_smartTagDataQuery.Data = Android_smartTagDataQuery.Data.invoke(responseReader)
	}

	private object DataShopCategoryReader : Function1<ResponseReader, Android_smartTagDataQuery.ShopCategory> {
		override operator fun invoke(reader: ResponseReader): Android_smartTagDataQuery.ShopCategory = Android_smartTagDataQuery.ShopCategory.invoke(reader)
	}

	private object DataSmartTagReader : Function1<ResponseReader, Android_smartTagDataQuery.SmartTag> {
		override operator fun invoke(reader: ResponseReader): Android_smartTagDataQuery.SmartTag = Android_smartTagDataQuery.SmartTag.invoke(reader)
	}

	/**
	 * Holds a smart-tag page. Its tags and productInfo may each be null, and productInfo is also
	 * null whenever the query asked not to load products.
	 */
	data class Page(
		val __typename: String = "SmartTagPage",
		val tags: List<Tag?>?,
		val productInfo: ProductInfo?
	) {
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller.invoke { writer -> writer.writeString(RESPONSE_FIELDS[0], __typename)
				// Writes tags as a list of nested objects, with null entries kept as null objects.
				writer.writeList(RESPONSE_FIELDS[1], tags) { value, listItemWriter -> value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) } }
				writer.writeObject(RESPONSE_FIELDS[2], productInfo?.marshaller()) }
		}

		companion object {
			private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forList("tags", "tags", null, true, null), ResponseField.forObject(
            "productInfo", "productInfo", null, true, listOf(ResponseField.Condition.booleanCondition("isLoadProductInfo", false))))

			operator fun invoke(reader: ResponseReader): Page {
				// The tags list and its items may each be null, and each present item is built by
				// Tag's invoke.
				return Page(reader.readString(RESPONSE_FIELDS[0])!!, reader.readList(RESPONSE_FIELDS[1]) { obj ->
					obj.readObject{reader -> Tag(reader)
                    } }, reader.readObject(RESPONSE_FIELDS[2]) { reader -> ProductInfo(reader) })
			}

			fun Mapper(): ResponseFieldMapper<Page> {
				return ResponseFieldMapper { reader -> Page.invoke(reader) }
			}
		}
	}

	private class PageMapper() :
			ResponseFieldMapper<Android_smartTagDataQuery.Page> {
		override fun map(responseReader: ResponseReader): Android_smartTagDataQuery.Page = Android_smartTagDataQuery.Page.invoke(responseReader)
	}

	/**
	 * Reads one tags element by opening it as an object and passing that reader to
	 * PageTagsItemObjectReader.
	 */
	private object PageTagsItemReader :
			Function1<ResponseReader.ListItemReader, Android_smartTagDataQuery.Tag> {
		override operator fun invoke(reader: ResponseReader.ListItemReader): Android_smartTagDataQuery.Tag =
				reader.readObject(PageTagsItemObjectReader)
	}

	private object PageTagsItemObjectReader :
			Function1<ResponseReader, Android_smartTagDataQuery.Tag> {
		override operator fun invoke(reader: ResponseReader): Android_smartTagDataQuery.Tag = Android_smartTagDataQuery.Tag.invoke(reader)
	}

	private object PageProductInfoReader :
			Function1<ResponseReader, Android_smartTagDataQuery.ProductInfo> {
		override operator fun invoke(reader: ResponseReader): Android_smartTagDataQuery.ProductInfo = Android_smartTagDataQuery.ProductInfo.invoke(reader)
	}

	/**
	 * Writes a tags list item by item. A null list writes nothing, and null items are written as
	 * null objects.
	 */
	private object PageTagsWriter : Function2<List<Android_smartTagDataQuery.Tag?>?, ResponseWriter.ListItemWriter,
			Unit> {
		override fun invoke(list: List<Android_smartTagDataQuery.Tag?>?, listItemWriter: ResponseWriter.ListItemWriter) {
			list?.forEach {
				listItemWriter.writeObject(it?.marshaller())
			}
		}
	}

	/**
	 * Holds the shopCategory root field, whose only content besides __typename is the nullable
	 * productCardAttribute.
	 */
	data class ShopCategory(
		val __typename: String = "ShopCategory",
		val productCardAttribute: ProductCardAttribute?
	) {
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller.invoke { writer -> writer.writeString(RESPONSE_FIELDS[0], __typename)
				writer.writeObject(RESPONSE_FIELDS[1], productCardAttribute?.marshaller()) }
		}

		companion object {
			/**
			 * productCardAttribute takes no arguments (an empty map) and is marked optional, which
			 * matches its nullable property.
			 */
			private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forObject("productCardAttribute",
			"productCardAttribute",
			emptyMap(), true, emptyList()))

			operator fun invoke(reader: ResponseReader): ShopCategory {
				return ShopCategory(reader.readString(RESPONSE_FIELDS[0])!!, reader.readObject(RESPONSE_FIELDS[1]) { reader -> ProductCardAttribute(reader) })
			}

			fun Mapper(): ResponseFieldMapper<ShopCategory> {
				return ResponseFieldMapper { reader -> ShopCategory.invoke(reader) }
			}
		}
	}

	/**
	 * Wraps one displayTags entry of a product. Its real content comes from the DisplayTag
	 * fragment defined at the end of QUERY_DOCUMENT and is held in Fragments.
	 */
	data class DisplayTag(
		val __typename: String = "DisplayTagGroup",
		val fragments: Fragments
	) {
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller.invoke { writer -> writer.writeString(RESPONSE_FIELDS[0], __typename)
				// The fragment's fields are written into the same writer right after __typename,
				// so they appear flat in the same JSON object rather than nested under a key.
				fragments.marshaller().marshal(writer) }
		}

		companion object {
			/**
			 * Both entries describe __typename. invoke reads only index 0, while the fragment is
			 * read through the field in Fragments.
			 */
			private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()), ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()))

			operator fun invoke(reader: ResponseReader): DisplayTag {
				// Fragments.invoke receives the same reader, so the fragment's fields are read
				// from the same JSON object that held __typename.
				return DisplayTag(reader.readString(RESPONSE_FIELDS[0])!!, Fragments.invoke(reader))
			}

			fun Mapper(): ResponseFieldMapper<DisplayTag> {
				return ResponseFieldMapper { reader -> DisplayTag.invoke(reader) }
			}
		}

		data class Fragments(
			val displayTag: com.torlanix.graphql.api.fragment.DisplayTag
		) {
			fun marshaller(): ResponseFieldMarshaller {
				// writeFragment merges the fragment's own marshaller output into this object
				// instead of opening a child object.
				return ResponseFieldMarshaller.invoke { writer -> writer.writeFragment(displayTag.marshaller()) }
			}

			companion object {
				/**
				 * The fragment field has an empty condition list, so the fragment is read for
				 * every object here, whatever its __typename.
				 */
				private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forFragment("__typename", "__typename", emptyList()))

				operator fun invoke(reader: ResponseReader): Fragments {
					// A null result from readFragment throws through the !!, because the fragments
					// property is non-null.
					return Fragments(reader.readFragment(RESPONSE_FIELDS[0]) { reader -> com.torlanix.graphql.api.fragment.DisplayTag(reader) }!!)
				}

				fun Mapper(): ResponseFieldMapper<Fragments> {
					return ResponseFieldMapper { reader -> Fragments.invoke(reader) }
				}
			}
		}
	}

	private class DisplayTagMapper() :
			ResponseFieldMapper<Android_smartTagDataQuery.DisplayTag> {
		override fun map(responseReader: ResponseReader): Android_smartTagDataQuery.DisplayTag = Android_smartTagDataQuery.DisplayTag.invoke(responseReader)
	}

	/**
	 * Mapper adapter for the Fragments holder of DisplayTag, so fragment parsing can be handed over as
	 * a ResponseFieldMapper instance.
	 */
	private class DisplayTagFragmentsMapper() :
			ResponseFieldMapper<Android_smartTagDataQuery.DisplayTag.Fragments> {
		override fun map(responseReader: ResponseReader): Android_smartTagDataQuery.DisplayTag.Fragments = Android_smartTagDataQuery.DisplayTag.Fragments.invoke(responseReader)
	}

	/**
	 * Builds the shared fragment model straight from a reader, the same way the lambda inside
	 * Fragments.invoke does.
	 */
	private object DisplayTagFragmentReader :
			Function1<ResponseReader, com.torlanix.graphql.api.fragment.DisplayTag> {
		override operator fun invoke(reader: ResponseReader): com.torlanix.graphql.api.fragment.DisplayTag = com.torlanix.graphql.api.fragment.DisplayTag.invoke(reader)
	}

	/**
	 * Wraps one promotionPrices entry of a product, using the same typename-plus-fragment pattern
	 * as DisplayTag but with the PromotionPrice fragment.
	 */
	data class PromotionPrice(
		val __typename: String = "PromotionPrice",
		val fragments: Fragments
	) {
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller.invoke { writer -> writer.writeString(RESPONSE_FIELDS[0], __typename)
				fragments.marshaller().marshal(writer) }
		}

		companion object {
			private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()), ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()))

			operator fun invoke(reader: ResponseReader): PromotionPrice {
				// Passes the same reader to Fragments.invoke, so the fragment's fields come from
				// the object that held __typename.
				return PromotionPrice(reader.readString(RESPONSE_FIELDS[0])!!, Fragments.invoke(reader))
			}

			fun Mapper(): ResponseFieldMapper<PromotionPrice> {
				return ResponseFieldMapper { reader -> PromotionPrice.invoke(reader) }
			}
		}

		data class Fragments(
			val promotionPrice: com.torlanix.graphql.api.fragment.PromotionPrice
		) {
			fun marshaller(): ResponseFieldMarshaller {
				return ResponseFieldMarshaller.invoke { writer -> writer.writeFragment(promotionPrice.marshaller()) }
			}

			companion object {
				private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forFragment("__typename", "__typename", emptyList()))

				operator fun invoke(reader: ResponseReader): Fragments {
					// A missing fragment result throws NullPointerException through the !!,
					// matching the non-null promotionPrice property.
					return Fragments(reader.readFragment(RESPONSE_FIELDS[0]) { reader -> com.torlanix.graphql.api.fragment.PromotionPrice(reader) }!!)
				}

				fun Mapper(): ResponseFieldMapper<Fragments> {
					return ResponseFieldMapper { reader -> Fragments.invoke(reader) }
				}
			}
		}
	}

	/**
	 * Holds a product's sale page group. Every field except __typename may be null.
	 */
	data class SalePageGroup(
		val __typename: String = "SalePageGroupData",
		val groupTitle: String?,
		val groupIconStyle: SalePageGroupIconStyle?,
		val groupItems: List<GroupItem?>?
	) {
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller.invoke { writer -> writer.writeString(RESPONSE_FIELDS[0], __typename)
				writer.writeString(RESPONSE_FIELDS[1], groupTitle)
				// The enum is written as its rawValue string, and a null style is written as null.
				writer.writeString(RESPONSE_FIELDS[2], groupIconStyle?.rawValue)
				writer.writeList(RESPONSE_FIELDS[3], groupItems) { value, listItemWriter -> value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) } } }
		}

		companion object {
			/**
			 * groupIconStyle is declared with forEnum, but on the wire it is a string, which
			 * invoke converts.
			 */
			private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("groupTitle", "groupTitle", null, true, null), ResponseField.Companion.forEnum("groupIconStyle", "groupIconStyle", null, true, null), ResponseField.forList("groupItems", "groupItems", null, true, null))

			operator fun invoke(reader: ResponseReader): SalePageGroup {
				// The icon style string is converted with safeValueOf only when it is non-null, so
				// a missing style stays null without any call. The groupItems list and its items
				// may each be null.
				return SalePageGroup(reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1]), reader.readString(RESPONSE_FIELDS[2])?.let{SalePageGroupIconStyle.safeValueOf(it) }, reader.readList(RESPONSE_FIELDS[3]) { obj ->
					obj.readObject{reader -> GroupItem(reader)
                    } })
			}

			fun Mapper(): ResponseFieldMapper<SalePageGroup> {
				return ResponseFieldMapper { reader -> SalePageGroup.invoke(reader) }
			}
		}
	}

	/**
	 * Holds one entry of a sale page group. Every field except __typename is nullable and is read
	 * without !!.
	 */
	data class GroupItem(
		val __typename: String = "SalePageGroupItem",
		val salePageId: Int?,
		val itemTitle: String?,
		val itemUrl: String?
	) {
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller.invoke { writer -> writer.writeString(RESPONSE_FIELDS[0], __typename)
				writer.writeInt(RESPONSE_FIELDS[1], salePageId)
				writer.writeString(RESPONSE_FIELDS[2], itemTitle)
				writer.writeString(RESPONSE_FIELDS[3], itemUrl) }
		}

		companion object {
			private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forInt("salePageId", "salePageId", null, true, null), ResponseField.forString("itemTitle", "itemTitle", null, true, null), ResponseField.forString("itemUrl", "itemUrl", null, true, null))

			operator fun invoke(reader: ResponseReader): GroupItem {
				return GroupItem(reader.readString(RESPONSE_FIELDS[0])!!, reader.readInt(RESPONSE_FIELDS[1]), reader.readString(RESPONSE_FIELDS[2]), reader.readString(RESPONSE_FIELDS[3]))
			}

			fun Mapper(): ResponseFieldMapper<GroupItem> {
				return ResponseFieldMapper { reader -> GroupItem.invoke(reader) }
			}
		}
	}

	private class GroupItemMapper() :
			ResponseFieldMapper<Android_smartTagDataQuery.GroupItem> {
		override fun map(responseReader: ResponseReader): Android_smartTagDataQuery.GroupItem = Android_smartTagDataQuery.GroupItem.invoke(responseReader)
	}

	/**
	 * Holds one product in a page's product list. It has 19 fields, and all of them except
	 * __typename are nullable. Each field's index in RESPONSE_FIELDS is shared by marshaller and
	 * invoke: for example, index 11 is sellingStartDateTime and index 12 is priceDisplayType.
	 */
	data class ProductList(
		val __typename: String = "SmartTagProduct",
		val id: Int?,
		val title: String?,
		val imageUrl: String?,
		val linkUrl: String?,
		val currency: String?,
		val salePrice: Double?,
		val suggestPrice: Double?,
		val isSoldOut: Boolean?,
		val soldOutActionType: String?,
		val isComingSoon: Boolean?,
		val sellingStartDateTime: Timestamp?,
		val priceDisplayType: PriceDisplayType?,
		val pairsPrice: Double?,
		val pairsPoints: Int?,
		val displayTags: List<DisplayTag?>?,
		val salePageGroup: SalePageGroup?,
		val promotionPrices: List<PromotionPrice?>?,
		val isRestricted: Boolean?
	) {
		fun marshaller(): ResponseFieldMarshaller {
			return ResponseFieldMarshaller.invoke { writer -> writer.writeString(RESPONSE_FIELDS[0], __typename)
				writer.writeInt(RESPONSE_FIELDS[1], id)
				writer.writeString(RESPONSE_FIELDS[2], title)
				writer.writeString(RESPONSE_FIELDS[3], imageUrl)
				writer.writeString(RESPONSE_FIELDS[4], linkUrl)
				writer.writeString(RESPONSE_FIELDS[5], currency)
				writer.writeDouble(RESPONSE_FIELDS[6], salePrice)
				writer.writeDouble(RESPONSE_FIELDS[7], suggestPrice)
				writer.writeBoolean(RESPONSE_FIELDS[8], isSoldOut)
				writer.writeString(RESPONSE_FIELDS[9], soldOutActionType)
				writer.writeBoolean(RESPONSE_FIELDS[10], isComingSoon)
				// The cast works only while index 11 stays the forCustomType entry. The writer
				// converts the Timestamp back to its JSON form through the scalar adapter for
				// CustomType.TIMESTAMP.
				writer.writeCustom(RESPONSE_FIELDS[11] as ResponseField.CustomTypeField, sellingStartDateTime)
				// priceDisplayType is written as its rawValue string, the same form invoke reads
				// back and converts with safeValueOf.
				writer.writeString(RESPONSE_FIELDS[12], priceDisplayType?.rawValue)
				writer.writeDouble(RESPONSE_FIELDS[13], pairsPrice)
				writer.writeInt(RESPONSE_FIELDS[14], pairsPoints)
				// displayTags and promotionPrices are written as lists of nested objects, each
				// item through its own marshaller, which merges in its fragment fields.
				writer.writeList(RESPONSE_FIELDS[15], displayTags) { value, listItemWriter -> value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) } }
				writer.writeObject(RESPONSE_FIELDS[16], salePageGroup?.marshaller())
				writer.writeList(RESPONSE_FIELDS[17], promotionPrices) { value, listItemWriter -> value?.forEach { item -> listItemWriter.writeObject(item?.marshaller()) } }
				writer.writeBoolean(RESPONSE_FIELDS[18], isRestricted) }
		}

		companion object {
			/**
			 * The array order must match both marshaller and invoke. A field inserted in the
			 * middle shifts every later index, and it would then break the cast at index 11 or
			 * send values to the wrong fields.
			 */
			private val RESPONSE_FIELDS = arrayOf<ResponseField>(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.Companion.forInt("id", "id", null, true, null), ResponseField.forString("title", "title", null, true, null), ResponseField.forString("imageUrl", "imageUrl", null, true, null), ResponseField.forString("linkUrl", "linkUrl", null, true, null), ResponseField.forString("currency", "currency", null, true, null), ResponseField.Companion.forDouble("salePrice", "salePrice", null, true, null), ResponseField.Companion.forDouble("suggestPrice", "suggestPrice", null, true, null), ResponseField.forBoolean("isSoldOut", "isSoldOut", null, true, null), ResponseField.forString("soldOutActionType", "soldOutActionType", null, true, null), ResponseField.forBoolean("isComingSoon", "isComingSoon", null, true, null), ResponseField.forCustomType("sellingStartDateTime", "sellingStartDateTime", null, true, CustomType.TIMESTAMP, null), ResponseField.Companion.forEnum("priceDisplayType", "priceDisplayType", null, true, null), ResponseField.Companion.forDouble("pairsPrice", "pairsPrice", null, true, null), ResponseField.Companion.forInt("pairsPoints", "pairsPoints", null, true, null), ResponseField.forList("displayTags", "displayTags", null, true, null), ResponseField.forObject("salePageGroup", "salePageGroup", null, true, null), ResponseField.forList("promotionPrices", "promotionPrices", null, true, null), ResponseField.forBoolean("isRestricted", "isRestricted", null, true, null))

			operator fun invoke(reader: ResponseReader): ProductList {
				// readCustomType turns the raw sellingStartDateTime into a Timestamp using the
				// ScalarTypeAdapters given to parse. The priceDisplayType string is converted with
				// safeValueOf only when it is non-null, and nested objects and lists are built by
				// the DisplayTag, SalePageGroup and PromotionPrice invoke methods.
				return ProductList(reader.readString(RESPONSE_FIELDS[0])!!, reader.readInt(RESPONSE_FIELDS[1]), reader.readString(RESPONSE_FIELDS[2]), reader.readString(RESPONSE_FIELDS[3]), reader.readString(RESPONSE_FIELDS[4]), reader.readString(RESPONSE_FIELDS[5]), reader.readDouble(RESPONSE_FIELDS[6]), reader.readDouble(RESPONSE_FIELDS[7]), reader.readBoolean(RESPONSE_FIELDS[8]), reader.readString(RESPONSE_FIELDS[9]), reader.readBoolean(RESPONSE_FIELDS[10]), reader.readCustomType<Timestamp>(RESPONSE_FIELDS[11] as ResponseField.CustomTypeField), reader.readString(RESPONSE_FIELDS[12])?.let{PriceDisplayType.safeValueOf(it) }, reader.readDouble(RESPONSE_FIELDS[13]), reader.readInt(RESPONSE_FIELDS[14]), reader.readList(RESPONSE_FIELDS[15]) { obj ->
					obj.readObject{reader -> DisplayTag(reader)
                    } }, reader.readObject(RESPONSE_FIELDS[16]) { reader -> SalePageGroup(reader) }, reader.readList(RESPONSE_FIELDS[17]) { obj ->
					obj.readObject{reader -> PromotionPrice(reader)
                    } }, reader.readBoolean(RESPONSE_FIELDS[18]))
			}

			fun Mapper(): ResponseFieldMapper<ProductList> {
				return ResponseFieldMapper { reader -> ProductList.invoke(reader) }
			}
		}
	}

	private class ProductListMapper() :
			ResponseFieldMapper<Android_smartTagDataQuery.ProductList> {
		override fun map(responseReader: ResponseReader): Android_smartTagDataQuery.ProductList = Android_smartTagDataQuery.ProductList.invoke(responseReader)
	}

	/**
	 * Reads one displayTags element by opening it as an object and passing that reader to
	 * ProductListDisplayTagsItemObjectReader.
	 */
	private object ProductListDisplayTagsItemReader :
			Function1<ResponseReader.ListItemReader, Android_smartTagDataQuery.DisplayTag> {
		override operator fun invoke(reader: ResponseReader.ListItemReader): Android_smartTagDataQuery.DisplayTag =
				reader.readObject(ProductListDisplayTagsItemObjectReader)
	}

	private object ProductListDisplayTagsItemObjectReader :
			Function1<ResponseReader, Android_smartTagDataQuery.DisplayTag> {
		override operator fun invoke(reader: ResponseReader): Android_smartTagDataQuery.DisplayTag = Android_smartTagDataQuery.DisplayTag.invoke(reader)
	}

	private object ProductListSalePageGroupReader :
			Function1<ResponseReader, Android_smartTagDataQuery.SalePageGroup> {
		override operator fun invoke(reader: ResponseReader): Android_smartTagDataQuery.SalePageGroup = Android_smartTagDataQuery.SalePageGroup.invoke(reader)
	}

	/**
	 * Reads one promotionPrices element with the same two steps: open the item as an object, then
	 * build it through the object reader below.
	 */
	private object ProductListPromotionPricesItemReader :
			Function1<ResponseReader.ListItemReader, Android_smartTagDataQuery.PromotionPrice> {
		override operator fun invoke(reader: ResponseReader.ListItemReader): Android_smartTagDataQuery.PromotionPrice =
				reader.readObject(ProductListPromotionPricesItemObjectReader)
	}

	private object ProductListPromotionPricesItemObjectReader :
			Function1<ResponseReader, Android_smartTagDataQuery.PromotionPrice> {
		override operator fun invoke(reader: ResponseReader): Android_smartTagDataQuery.PromotionPrice = Android_smartTagDataQuery.PromotionPrice.invoke(reader)
	}

	companion object {
		/**
		 * A fixed identifier returned by operationId(). It is kept as a constant, so it does not
		 * depend on the variables or on the minified document.
		 */
		const val OPERATION_ID: String = "1c188ca249492915e7569a5ed777dd467f6c9cbabe670a2c7210a2dd72b60815"
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query android_smartTagData(${'$'}shopId: Int!, ${'$'}pageType: SmartTagPageType!, ${'$'}primaryKey: String!, ${'$'}isLoadProductInfo: Boolean!, ${'$'}paging: PagingInput, ${'$'}sort: String, ${'$'}includeSalePageGroup: Boolean) {\n  shopCategory(shopId: ${'$'}shopId) {\n    __typename\n    productCardAttribute {\n      __typename\n      imgRatio\n      isFavButtonVisible\n      isShoppingCartButtonVisible\n      isSoldCountVisible\n    }\n  }\n  smartTag(shopId: ${'$'}shopId) {\n    __typename\n    page(includeSalePageGroup: ${'$'}includeSalePageGroup, pageType: ${'$'}pageType, primaryKey: ${'$'}primaryKey, sort: ${'$'}sort, paging: ${'$'}paging) {\n      __typename\n      tags {\n        __typename\n        text\n        textList\n      }\n      productInfo @include(if: ${'$'}isLoadProductInfo) {\n        __typename\n        productList {\n          __typename\n          id\n          title\n          imageUrl\n          linkUrl\n          currency\n          salePrice\n          suggestPrice\n          isSoldOut\n          soldOutActionType\n          isComingSoon\n          sellingStartDateTime\n          priceDisplayType\n          pairsPrice\n          pairsPoints\n          displayTags {\n            __typename\n            ...DisplayTag\n          }\n          salePageGroup {\n            __typename\n            groupTitle\n            groupIconStyle\n            groupItems {\n              __typename\n              salePageId\n              itemTitle\n              itemUrl\n            }\n          }\n          promotionPrices {\n            __typename\n            ... PromotionPrice\n          }\n          isRestricted\n        }\n        paging {\n          __typename\n          next\n          length\n        }\n      }\n    }\n  }\n}\nfragment DisplayTag on DisplayTagGroup {\n  __typename\n  group\n  keys {\n    __typename\n    id\n    startTime\n    endTime\n    picUrl {\n      __typename\n      ratioOneToOne\n    }\n  }\n}\nfragment PromotionPrice on PromotionPrice {\n  __typename\n  promotionEngineId\n  memberCollectionId\n  price\n  startDateTime\n  endDateTime\n  label\n}")
		/**
		 * Returns the operation name that matches the name after the query keyword in
		 * QUERY_DOCUMENT.
		 */
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String {
				return "android_smartTagData"
			}
		}
	}
}
