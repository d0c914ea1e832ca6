/*
 * Defines an Apollo GraphQL query that sends one integer shop id and reads back a list of activity
 * results, each with a type name and an optional shop id. The outer class supplies the minified
 * query text, the operation id and the variables, builds request bodies with the Apollo composer,
 * and parses responses with the simple response parser. Parsing goes from the root mapper into
 * Data.invoke, which reads the list field and passes each element to ActivityList.invoke. The
 * marshallers walk the same field tables to write objects back, so reads, writes and tables must
 * keep the same index order.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class ActivityListQuery(
	val shopId: Int
) : Query<ActivityListQuery.Data, ActivityListQuery.Data, Operation.Variables> {


    override fun name(): OperationName = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

     override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data is both the raw and the wrapped type of this query, so the value is returned unchanged.
     */
    override fun wrapData(data: ActivityListQuery.Data?): ActivityListQuery.Data? = data

   /**
    * Each call builds a new mapper that delegates to Data.invoke, the same path that Data.Mapper
    * uses.
    */
   override fun responseFieldMapper(): ResponseFieldMapper<Data> {
       return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.invoke(responseReader)
            }

       }
   }

    @Transient
	private val variables: Operation.Variables = object : Operation.Variables() {
		// The key "shopId" here and in the marshaller must match the $shopId variable declared in
		// QUERY_DOCUMENT.
		override fun valueMap(): Map<String, Any> = mutableMapOf(
		        "shopId" to shopId
        )

		override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    writer.writeInt("shopId", shopId)
                }
            }
		}
	}

	override fun variables(): Operation.Variables = variables

    /**
     * These two overloads turn off automatic persisted queries and include the query document,
     * differing only in the scalar adapters they pass.
     */
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
        // The byte string is copied into an okio Buffer so that the BufferedSource overload does
        // the actual parsing.
        val buffer = Buffer()
        buffer.write(byteString)
        return parse(buffer, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

    /**
     * The list itself may be null and so may each element, matching the optional list field in
     * RESPONSE_FIELDS.
     */
    data class Data(
		val activityList : List<ActivityList?>?
	) : Operation.Data {

		override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeList(ActivityListQuery.Data.RESPONSE_FIELDS[0], activityList) { list, listItemWriter ->
                        list?.forEach({
                            // A null element gives a null marshaller, which is passed to
                            // writeObject as it is.
                            listItemWriter.writeObject(it?.marshaller())
                        })
                    }

                }
            }

        }
        companion object{
            fun Mapper(): ResponseFieldMapper<ActivityListQuery.Data> {
                return object : ResponseFieldMapper<ActivityListQuery.Data> {
                    override fun map(responseReader: ResponseReader): ActivityListQuery.Data = ActivityListQuery.Data.invoke(
                            responseReader)

                }
            }

            /**
             * The shopId argument is given as a reference to the operation variable rather than a
             * literal value, and the true flag marks the list optional.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forList("activityList", "activityList", mapOf(
                    Pair<String, Any>("shopId", mapOf(
                        Pair<String, Any>("kind", "Variable"),
                        Pair<String, Any>("variableName", "shopId")
                   ))
                ), true, emptyList())
            )

			operator fun invoke(reader: ResponseReader): Data {
                // Each nested lambda gets its own reader for the list item, and each item object
                // is mapped through ActivityList.invoke.
                val activityList = reader.readList(Data.RESPONSE_FIELDS[0]) { reader ->
                    reader.readObject { reader -> ActivityList.invoke(reader) }
                }
				return Data(
					activityList = activityList
				)
			}
		}
	}

	/**
	 * The "ActivityResult" default applies only when the class is built directly, because invoke
	 * always passes the type name read from the response.
	 */
	data class ActivityList(
		val __typename: String = "ActivityResult",
        val shopId: String?
	) {
		fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(ActivityListQuery.ActivityList.RESPONSE_FIELDS[0], __typename)
                    writer.writeString(ActivityListQuery.ActivityList.RESPONSE_FIELDS[1], shopId)

                }

            }
		}

        companion object {
			fun Mapper(): ResponseFieldMapper<ActivityListQuery.ActivityList> {
                return object : ResponseFieldMapper<ActivityList> {
                    override fun map(responseReader: ResponseReader): ActivityListQuery.ActivityList = ActivityListQuery.ActivityList.invoke(responseReader)

                }
            }

            /**
             * __typename is declared non-optional and shopId optional, and indices 0 and 1 are
             * shared by invoke and the marshaller.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            		 ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
					 ResponseField.forString("shopId", "shopId", emptyMap(), true, emptyList())
			)

			operator fun invoke(reader: ResponseReader): ActivityList {
				// The !! throws a NullPointerException if the response has no __typename, which is
				// consistent with the field being non-optional.
				val __typename = reader.readString(ActivityListQuery.ActivityList.RESPONSE_FIELDS[0])!!
                val shopId = reader.readString(ActivityListQuery.ActivityList.RESPONSE_FIELDS[1])
				return ActivityList(
					__typename = __typename,
					shopId = shopId
				)
			}
		}
	}

	companion object {
        const val OPERATION_ID: kotlin.String = "f21b35d251c5fe9c7fc46d357c612c5ddb27a75f94050fd1ab68ce8e3933079a"

        /**
         * trimMargin strips the leading | margins, and ${'$'} inserts a literal dollar sign so
         * that Kotlin does not interpolate $shopId. The text is minified once, when the companion
         * object is initialized.
         */
        val QUERY_DOCUMENT: kotlin.String = QueryDocumentMinifier.minify(
          """
          |query activityList(${'$'}shopId: Int!) {
          |  activityList(shopId:${'$'}shopId) {
          |    __typename
          |    shopId
          |  }
          |}
      """.trimMargin()
      )



		/**
		 * The name "activityList" matches the operation name declared in the query text.
		 */
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String = "activityList"
		}
	}
}
