/*
 * Defines one GraphQL query that fetches a member's back-in-stock subscription state for a sale
 * page and maps the reply into typed Kotlin objects. The constructor values become the query
 * variables: variables() returns them for composeRequestBody, and the same names bind the
 * arguments in QUERY_DOCUMENT and in the RESPONSE_FIELDS tables. On the way back, parse hands the
 * JSON to Apollo's parser, which calls responseFieldMapper, then Data.invoke, which descends
 * through BackInStock and SubscribedSku into each SkuList entry. Each nested class's marshaller
 * walks the same path in reverse, so the field order in every RESPONSE_FIELDS array must match the
 * order its invoke reads and its marshaller writes.
 */
package com.torlanix.graphql.api.backinstock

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
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Data is used as both the raw and the wrapped result type, so wrapData has nothing to convert. As
 * a data class, equality and hashCode cover only shopId, memberCode and salePageId, not the
 * variables field.
 */
data class Android_getBackInStockQuery(	
	val shopId: Int,	
	val memberCode: String,	
	val salePageId: String	
): Query<Android_getBackInStockQuery.Data, Android_getBackInStockQuery.Data, Operation.Variables> {	
		
  /**
   * Returns the same literal as OPERATION_ID in the companion, so any change to one must be copied
   * to the other or the two will disagree.
   */
  override fun operationId(): String {	
		return "24422fd910a496c5b7ab85c15775f61d55cc1771b871a8ec0df6889b7454e6f7"	
  }	
		
  override fun queryDocument(): String {	
		return QUERY_DOCUMENT	
  }	
		
  override fun name(): OperationName {	
		return OPERATION_NAME	
  }	
		
  override fun variables(): Operation.Variables {	
		return variables	
  }	
		
  /**
   * Each call creates a new mapper, and it delegates straight to Data.invoke, so every parse path
   * enters the object tree at the root field.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> {	
		return object: ResponseFieldMapper<Data> {	
			override fun map(responseReader: ResponseReader): Data {	
				return Data.invoke(responseReader)	
			}	
		}	
  }	
		
  override fun wrapData(data: Data?): Data? {	
		return data	
  }	
		
  @Throws(IOException::class)	
  override fun composeRequestBody(): ByteString {	
			// Sends the full query document and turns automatic persisted queries off, using the
			// default scalar adapters.
			return composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)	
  }	
		
  @Throws(IOException::class)	
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {	
			return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)	
  }	
		
  @Throws(IOException::class)	
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {	
			return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)	
  }	
		
  @Throws(IOException::class)	
  override fun parse(source: BufferedSource): Response<Data> {	
    return parse(source, ScalarTypeAdapters.DEFAULT)	
  }	
		
  @Throws(IOException::class)	
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {	
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)	
  }	
		
  @Throws(IOException::class)	
  override fun parse(byteString: ByteString): Response<Data> {	
      // Byte input is copied into an okio Buffer and then follows the same BufferedSource path as
      // streamed input. All four parse overloads end in SimpleOperationResponseParser with this
      // operation.
      return parse(byteString, ScalarTypeAdapters.DEFAULT);	
  }	
		
  @Throws(IOException::class)	
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {	
    // wrap the bytes in a buffer so they can be read as a source
    return parse(Buffer().write(byteString), scalarTypeAdapters);	
  }	
		
  @Transient	
  private val variables: Operation.Variables = object: Operation.Variables() {	
   // The keys must match the $-variables named in QUERY_DOCUMENT. For example, shopId 5,
   // memberCode "m" and salePageId "p" give {shopId=5, memberCode=m, salePageId=p}. A new map is
   // built on every call.
   override fun valueMap(): Map<String, Any> {	
      val  result = mutableMapOf<String, Any>()	
      result["shopId"] = shopId	
      result["memberCode"] = memberCode	
      result["salePageId"] = salePageId	
      return result	
   }	
				
   override fun marshaller(): InputFieldMarshaller {	
    return object: InputFieldMarshaller {	
      override fun marshal(writer: InputFieldWriter) {	
				// shopId is written as an Int and the other two as Strings, matching the Int! and
				// String! declarations in the query. All three are non-null Kotlin types, so no
				// null is ever written.
				writer.writeInt("shopId", shopId)	
				writer.writeString("memberCode", memberCode)	
				writer.writeString("salePageId", salePageId)	
      }	
    }	
   }	
  }	
		
  data class Data(	
    val backInStock: BackInStock?	
  ): Operation.Data  {	
    	
    override fun marshaller(): ResponseFieldMarshaller {	
			return object: ResponseFieldMarshaller {	
				override fun marshal(writer: ResponseWriter) {	
					// If backInStock is null, a null marshaller is passed, so the field is written
					// as null rather than as an empty object.
					writer.writeObject(Companion.RESPONSE_FIELDS[0], backInStock?.marshaller())	
				}	
		  }	
    }	
    	
    companion object {	
      /**
       * The arguments map binds the field's shopId and memberCode arguments to the query variables
       * of the same names. The true flag marks the field as optional, which is why
       * Data.backInStock is nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(	
        ResponseField.forObject("backInStock", "backInStock", mapOf("shopId" to mapOf("kind" to "Variable","variableName" to "shopId"),"memberCode" to mapOf("kind" to "Variable","variableName" to "memberCode")), true, emptyList())	
      )	
      	
      operator fun invoke(reader: ResponseReader): Data {	
        // readObject runs the lambda only for a present object, so a null backInStock in the reply
        // gives a null property here.
        val backInStock = reader.readObject<BackInStock>(RESPONSE_FIELDS[0]) { reader ->	
          BackInStock.invoke(reader)	
        }	
        return Data(	
          backInStock = backInStock	
        )	
      }	
      	
      fun Mapper(): ResponseFieldMapper<Data> {	
        return object: ResponseFieldMapper<Data> {	
          override fun map(responseReader: ResponseReader): Data {	
            return invoke(responseReader)	
          }	
        }	
      }	
    }	
  }	
  	
  /**
   * The __typename default applies only when code builds the object itself. invoke always passes
   * the value read from the reply.
   */
  data class BackInStock(	
    val __typename: String = "BackInStock",	
    val subscribedSku: SubscribedSku?	
  ) {	
    	
    fun marshaller(): ResponseFieldMarshaller {	
			return object: ResponseFieldMarshaller {	
				override fun marshal(writer: ResponseWriter) {	
					writer.writeString(Companion.RESPONSE_FIELDS[0], __typename)	
					writer.writeObject(Companion.RESPONSE_FIELDS[1], subscribedSku?.marshaller())	
				}	
		  }	
    }	
    	
    companion object {	
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(	
        ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),	
        ResponseField.forObject("subscribedSku", "subscribedSku", mapOf("salePageId" to mapOf("kind" to "Variable","variableName" to "salePageId")), true, emptyList())	
      )	
      	
      operator fun invoke(reader: ResponseReader): BackInStock {	
        // __typename is declared non-optional, so a missing value makes the !! throw a
        // NullPointerException during parsing.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!	
        val subscribedSku = reader.readObject<SubscribedSku>(RESPONSE_FIELDS[1]) { reader ->	
          SubscribedSku.invoke(reader)	
        }	
        return BackInStock(	
          __typename = __typename,	
          subscribedSku = subscribedSku	
        )	
      }	
      	
      fun Mapper(): ResponseFieldMapper<BackInStock> {	
        return object: ResponseFieldMapper<BackInStock> {	
          override fun map(responseReader: ResponseReader): BackInStock {	
            return invoke(responseReader)	
          }	
        }	
      }	
    }	
  }	
  	
  data class SubscribedSku(	
    val __typename: String = "SubscribedSku",	
    val skuList: List<SkuList?>?	
  ) {	
    	
    fun marshaller(): ResponseFieldMarshaller {	
			return object: ResponseFieldMarshaller {	
				override fun marshal(writer: ResponseWriter) {	
					writer.writeString(Companion.RESPONSE_FIELDS[0], __typename)	
					// A null skuList writes nothing inside the list. A null element writes a null
					// marshaller, so the element appears as null in the output.
					writer.writeList(Companion.RESPONSE_FIELDS[1], skuList) { value, listItemWriter ->	
						value?.forEach {	
							listItemWriter.writeObject(it?.marshaller())	
						}	
					}	
				}	
		  }	
    }	
    	
    companion object {	
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(	
        ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),	
        ResponseField.forList("skuList", "skuList", emptyMap(), true, emptyList())	
      )	
      	
      operator fun invoke(reader: ResponseReader): SubscribedSku {	
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!	
        // Each list element is read as an object through SkuList.invoke. Both the list itself and
        // its elements may be null, matching List<SkuList?>?.
        val skuList = reader.readList<SkuList>(RESPONSE_FIELDS[1]) { reader ->	
								reader.readObject<SkuList>() { reader ->	
										SkuList.invoke(reader)	
								}	
        }	
        return SubscribedSku(	
          __typename = __typename,	
          skuList = skuList	
        )	
      }	
      	
      fun Mapper(): ResponseFieldMapper<SubscribedSku> {	
        return object: ResponseFieldMapper<SubscribedSku> {	
          override fun map(responseReader: ResponseReader): SubscribedSku {	
            return invoke(responseReader)	
          }	
        }	
      }	
    }	
  }	
  	
  data class SkuList(	
    val __typename: String = "SkuProductCard",	
    val id: String?,	
    val propertyName: String?,	
    val isSoldOut: Boolean?	
  ) {	
    	
    fun marshaller(): ResponseFieldMarshaller {	
			return object: ResponseFieldMarshaller {	
				override fun marshal(writer: ResponseWriter) {	
					writer.writeString(Companion.RESPONSE_FIELDS[0], __typename)	
					writer.writeString(Companion.RESPONSE_FIELDS[1], id)	
					writer.writeString(Companion.RESPONSE_FIELDS[2], propertyName)	
					writer.writeBoolean(Companion.RESPONSE_FIELDS[3], isSoldOut)	
				}	
		  }	
    }	
    	
    companion object {	
      /**
       * Unlike the other tables, argument maps and conditions here are null rather than empty.
       * Indexes 0 to 3 must stay aligned with the reads in invoke and the writes in marshaller.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(	
        ResponseField.forString("__typename", "__typename", null, false, null),	
        ResponseField.forString("id", "id", null, true, null),	
        ResponseField.forString("propertyName", "propertyName", null, true, null),	
        ResponseField.forBoolean("isSoldOut", "isSoldOut", null, true, null)	
      )	
      	
      operator fun invoke(reader: ResponseReader): SkuList {	
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!	
        val id = reader.readString(RESPONSE_FIELDS[1])	
        val propertyName = reader.readString(RESPONSE_FIELDS[2])	
        // isSoldOut is nullable, so an absent value stays null and is not read as false.
        val isSoldOut = reader.readBoolean(RESPONSE_FIELDS[3])	
        return SkuList(	
          __typename = __typename,	
          id = id,	
          propertyName = propertyName,	
          isSoldOut = isSoldOut	
        )	
      }	
      	
      /**
       * Mapper offers the same parsing as invoke for callers that need a ResponseFieldMapper
       * object. Each nested class has the same pair.
       */
      fun Mapper(): ResponseFieldMapper<SkuList> {	
        return object: ResponseFieldMapper<SkuList> {	
          override fun map(responseReader: ResponseReader): SkuList {	
            return invoke(responseReader)	
          }	
        }	
      }	
    }	
  }	
  	
	companion object {	
		val OPERATION_NAME: OperationName = object : OperationName {	
			override fun name(): String {	
				// This name must equal the operation name declared in QUERY_DOCUMENT.
				return "android_getBackInStock"	
			}	
		}	
		const val OPERATION_ID: String =	
				"24422fd910a496c5b7ab85c15775f61d55cc1771b871a8ec0df6889b7454e6f7"	
		/**
		 * The document is minified once, when the companion is initialized. The \$ escapes stop
		 * Kotlin string templates, so literal $ variable markers reach the server.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(	
				"query android_getBackInStock(\$shopId: Int!, \$memberCode: String!, \$salePageId: String!) {\n"+	
				"  backInStock(shopId: \$shopId, memberCode: \$memberCode) {\n"+	
				"    __typename\n"+	
				"    subscribedSku(salePageId: \$salePageId) {\n"+	
				"      __typename\n"+	
				"      skuList {\n"+	
				"        __typename\n"+	
				"        id\n"+	
				"        propertyName\n"+	
				"        isSoldOut\n"+	
				"      }\n"+	
				"    }\n"+	
				"  }\n"+	
				"}")	
	}	
}
