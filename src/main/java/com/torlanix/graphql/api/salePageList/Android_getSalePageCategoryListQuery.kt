/*
 * Builds a GraphQL query for a shop's category list from a required shop id and an optional
 * service type and location id, and turns the server's reply back into typed objects. Each
 * composeRequestBody overload passes this operation to OperationRequestBodyComposer. Each parse
 * overload ends in SimpleOperationResponseParser. responseFieldMapper starts reading at Data,
 * which reads ShopCategoryList, then each CategoryList and its ChildList entries. Both of those
 * read the shared SalePageCategoryList fragment from their own JSON object. The marshaller methods
 * write the same tree back out through the same RESPONSE_FIELDS tables.
 */
package com.torlanix.graphql.api.salePageList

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
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.torlanix.graphql.api.fragment.SalePageCategoryList
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * GraphQL request/response objects for `android_getSalePageCategoryList`.
 */
public data class Android_getSalePageCategoryListQuery(
		public val shopId: Int,
		public val serviceType: Input<String> = Input.absent(),
		public val locationId: Input<Int> = Input.absent()
) : Query<Android_getSalePageCategoryListQuery.Data, Android_getSalePageCategoryListQuery.Data, Operation.Variables> {
    /**
     * The variables object is built once per query instance from the three constructor values.
     * Both valueMap and marshaller check `defined`, so an Input left as Input.absent() is not sent
     * at all rather than being sent as null. For example, a query built with shopId 5 alone yields
     * a map holding only shopId=5.
     */
    @Transient
	private val variables: Operation.Variables = object  : Operation.Variables() {
  // These keys must match the $shopId, $serviceType and $locationId names in QUERY_DOCUMENT and
  // the variableName entries in Data's RESPONSE_FIELDS, or the server and reader will not find the
  // values.
  override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
    put("shopId", shopId)
    if (serviceType.defined) {
      put("serviceType", serviceType.value)
    }
    if (locationId.defined) {
      put("locationId", locationId.value)
    }
  }


  // This writes the same keys as valueMap, using typed writers, so any variable added to one must
  // be added to the other with the same `defined` check.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    writer.writeInt("shopId", shopId)
    if (serviceType.defined) {
      writer.writeString("serviceType", serviceType.value)
    }
    if (locationId.defined) {
      writer.writeInt("locationId", locationId.value)
    }
  }
}

	/**
	 * Returns the fixed OPERATION_ID constant as is; nothing here computes it from QUERY_DOCUMENT.
	 */
	public override fun operationId(): String = OPERATION_ID

	public override fun queryDocument(): String = QUERY_DOCUMENT

	/**
	 * Data serves as both the raw and the wrapped result type of this Query, so no conversion is
	 * needed.
	 */
	public override fun wrapData(data: Data?): Data? = data

	public override fun variables(): Operation.Variables = variables

	public override fun name(): OperationName = OPERATION_NAME

	/**
	 * Callers choose here whether to auto-persist and whether to include the query text; the
	 * overloads below fix these to false and true.
	 */
	@Throws(IOException::class)
	override fun composeRequestBody(autoPersistQueries: Boolean,
			withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
			OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

	/**
	 * Uses the default scalar adapters, which is enough because the query and fragment use only
	 * built-in scalars.
	 */
	@Throws(IOException::class)
	override fun composeRequestBody(): ByteString =
      ScalarTypeAdapters.DEFAULT.let { OperationRequestBodyComposer.compose(this, false, true, it) }

	@Throws(IOException::class)
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
			OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

	/**
	 * The parse overloads form a chain: ByteString goes into a Buffer, then to the BufferedSource
	 * overload, which calls SimpleOperationResponseParser. Overloads without adapters use
	 * ScalarTypeAdapters.DEFAULT.
	 */
	@Throws(IOException::class)
	public override fun parse(byteString: ByteString): Response<Data> = byteString.let { ScalarTypeAdapters.DEFAULT
      .let { it1 -> parse(it, it1) } }

	@Throws(IOException::class)
	public override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
			Response<Data> {
		// The bytes are copied into an okio Buffer because Buffer is a BufferedSource, which the
		// parser consumes.
		val source = byteString.let { Buffer().write(it) }
		return parse(source, scalarTypeAdapters)
	}

	@Throws(IOException::class)
	public override fun parse(source: BufferedSource): Response<Data> =
      source.let { ScalarTypeAdapters.DEFAULT.let { it1 -> parse(it, it1) } }

	@Throws(IOException::class)
	public override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
			Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

	/**
	 * Gives the reader to Data.invoke, the root of the response tree.
	 */
	public override fun responseFieldMapper(): ResponseFieldMapper<Data> =
			ResponseFieldMapper.invoke { responseReader ->
		Data.invoke(responseReader)
	}

	/**
	 * shopCategoryList is nullable because its response field is declared optional, so the server
	 * may return null for it.
	 */
	public data class Data(
			public val shopCategoryList: ShopCategoryList?
	) : Operation.Data {


  /**
   * A null shopCategoryList is written as a null object, matching what invoke accepts.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeObject(RESPONSE_FIELDS[0], shopCategoryList?.marshaller())
  }


	public companion object {
		/**
		 * Reads the single root field and delegates the nested object to ShopCategoryList.invoke.
		 */
		public operator fun invoke(reader: ResponseReader): Data = with(reader) {
			val shopCategoryList = reader.readObject<ShopCategoryList>(RESPONSE_FIELDS[0]) { reader ->
				ShopCategoryList.invoke(reader)
			}

			Data(
					shopCategoryList = shopCategoryList
			)
		}

		public fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
			Data.invoke(responseReader)
		}

		/**
		 * Each argument maps to a Variable entry by name instead of a literal value, so it is
		 * resolved from this operation's variables. The field is marked nullable and has no
		 * conditions.
		 */
		private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forObject("shopCategoryList", "shopCategoryList", mapOf("shopId" to mapOf("kind" to "Variable", "variableName" to
					"shopId"), "serviceType" to mapOf("kind" to "Variable", "variableName" to
					"serviceType"), "locationId" to mapOf("kind" to "Variable", "variableName" to
					"locationId")), true, null))
	}
	}

	/**
	 * 商店分類列表
	 */
	public data class ShopCategoryList(
			public val __typename: String = "ShopCategoryList",
			public val count: Int?,
			/**
			 * 商店分類列表
			 */
			public val categoryList: List<CategoryList?>?
	) {

  /**
   * The writes follow the RESPONSE_FIELDS order: index 0 is __typename, 1 is count, 2 is
   * categoryList.
   */
  public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeInt(RESPONSE_FIELDS[1], count)
    // A null list is written as null. A null entry inside the list is written as a null object, so
    // list positions are kept.
    writer.writeList(RESPONSE_FIELDS[2], categoryList) { value, listItemWriter ->
      value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
  }


	public companion object {
		public operator fun invoke(reader: ResponseReader): ShopCategoryList = with(reader) {
			// The `!!` makes a missing __typename throw a NullPointerException, which matches its
			// non-optional field entry.
			val __typename = reader.readString(RESPONSE_FIELDS[0])!!
			val count = reader.readInt(RESPONSE_FIELDS[1])
			// Entries are read as nullable objects, so a null item in the JSON array becomes a
			// null element in the list.
			val categoryList = reader.readList<CategoryList>(RESPONSE_FIELDS[2]) { listItemReader ->
  listItemReader.readObject<CategoryList> { reader ->

    CategoryList.invoke(reader)

  }
}

			ShopCategoryList(
					__typename = __typename,
					count = count,
					categoryList = categoryList
			)
		}

		public fun Mapper(): ResponseFieldMapper<ShopCategoryList> =
      ResponseFieldMapper.invoke { responseReader ->
		ShopCategoryList.invoke(responseReader)
	}

		/**
		 * count and categoryList are marked optional here, which is why both properties are
		 * nullable.
		 */
		private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forInt("count", "count", null, true, null), ResponseField.forList("categoryList", "categoryList", null, true, null))
	}
	}

	public data class CategoryList(
			public val __typename: String = "CategoryList",
			/**
			 * 子商店分類列表
			 */
			public val childList: List<ChildList?>?,
			public val fragments: Fragments
	) {

  /**
   * Fragment fields are written into this same writer after the object's own fields, so they stay
   * flat in the object instead of nesting under a key.
   */
  public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeList(RESPONSE_FIELDS[1], childList) { value, listItemWriter ->
      value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
    fragments.marshaller().marshal(writer)
  }


	public companion object {
		public operator fun invoke(reader: ResponseReader): CategoryList = with(reader) {
			val __typename = reader.readString(RESPONSE_FIELDS[0])!!
			val childList = reader.readList<ChildList>(RESPONSE_FIELDS[1]) { listItemReader ->
  listItemReader.readObject<ChildList> { reader ->

    ChildList.invoke(reader)

  }
}
			// Fragments.invoke gets the same reader, so fragment fields are read from this
			// CategoryList's JSON object and not from a child object.
			val fragments = Fragments.invoke(reader)

			CategoryList(
					__typename = __typename,
					childList = childList,
					fragments = fragments
			)
		}

		public fun Mapper(): ResponseFieldMapper<CategoryList> =
      ResponseFieldMapper.invoke { responseReader ->
		CategoryList.invoke(responseReader)
	}

		private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forList("childList", "childList", null, true, null), ResponseField.forString("__typename", "__typename", null, false, null))
	}

  public data class Fragments(
				public val salePageCategoryList: SalePageCategoryList
  ) {

    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeFragment(salePageCategoryList.marshaller())
    }


    public companion object {
      public operator fun invoke(reader: ResponseReader): Fragments = with(reader) {
      // The `!!` means a null fragment result throws, so every CategoryList must carry the
      // SalePageCategoryList fields.
      val salePageCategoryList = reader.readFragment<SalePageCategoryList>(RESPONSE_FIELDS[0]) { reader ->
    SalePageCategoryList.invoke(reader)
    }!!
      Fragments(
    salePageCategoryList = salePageCategoryList
    )
    }

      public fun Mapper(): ResponseFieldMapper<Fragments> =
        ResponseFieldMapper.invoke { responseReader ->
      Fragments.invoke(responseReader)
    }

      /**
       * The fragment entry is keyed on __typename with no type conditions.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))
    }
  }
	}

	/**
	 * 子商店分類
	 */
	public data class ChildList(
			public val __typename: String = "CategoryList",
			public val fragments: Fragments
	) {

  /**
   * As in CategoryList, fragment fields are merged into the same writer after __typename.
   */
  public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    fragments.marshaller().marshal(writer)
  }


	public companion object {
		public operator fun invoke(reader: ResponseReader): ChildList = with(reader) {
			val __typename = reader.readString(RESPONSE_FIELDS[0])!!
			// The fragment is read from the same reader as the child's __typename, so both come
			// from one JSON object.
			val fragments = Fragments.invoke(reader)

			ChildList(
					__typename = __typename,
					fragments = fragments
			)
		}

		public fun Mapper(): ResponseFieldMapper<ChildList> =
      ResponseFieldMapper.invoke { responseReader ->
		ChildList.invoke(responseReader)
	}

		private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("__typename", "__typename",
				null, false, null))
	}

  /**
   * This is a separate Fragments type from CategoryList's, so each parent builds its own. Its
   * reading and writing logic is identical.
   */
  public data class Fragments(
				public val salePageCategoryList: SalePageCategoryList
  ) {

    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeFragment(salePageCategoryList.marshaller())
    }


    public companion object {
      public operator fun invoke(reader: ResponseReader): Fragments = with(reader) {
      // A null fragment result throws here just as in CategoryList.Fragments.
      val salePageCategoryList = reader.readFragment<SalePageCategoryList>(RESPONSE_FIELDS[0]) { reader ->
    SalePageCategoryList.invoke(reader)
    }!!
      Fragments(
    salePageCategoryList = salePageCategoryList
    )
    }

      public fun Mapper(): ResponseFieldMapper<Fragments> =
        ResponseFieldMapper.invoke { responseReader ->
      Fragments.invoke(responseReader)
    }

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", null))
    }
  }
	}

	public companion object {
		/**
		 * The name returned here is the same operation name that QUERY_DOCUMENT declares.
		 */
		public val OPERATION_NAME: OperationName = object : OperationName {
  override fun name(): String = "android_getSalePageCategoryList"
}


		/**
		 * Returned by operationId. It is kept as a literal and not derived here.
		 */
		public const val OPERATION_ID: String =
				"fae6274f12ecabde9340faf121f5088b982867c4de265c3615ea55875023cbb9"

		/**
		 * The text is minified once when the companion is initialised. The fragment definition is
		 * included because both selections spread ...SalePageCategoryList. Its field list must
		 * stay in step with what SalePageCategoryList reads.
		 */
		public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query android_getSalePageCategoryList(\$shopId: Int!, \$serviceType: String, \$locationId: Int) {\n  shopCategoryList(shopId: \$shopId, serviceType: \$serviceType, locationId: \$locationId) {\n    __typename\n    count\n    categoryList {\n      __typename\n      ...SalePageCategoryList\n      childList {\n        __typename\n        ...SalePageCategoryList\n      }\n    }\n  }\n}\nfragment SalePageCategoryList on CategoryList {\n  __typename\n  id\n  name\n  isParent\n  level\n  parentId\n  parentName\n  sort\n}")
	}
}
