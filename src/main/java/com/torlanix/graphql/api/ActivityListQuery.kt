package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.Operation as k
import com.apollographql.apollo.api.OperationName as l
import com.apollographql.apollo.api.Query as m
import com.apollographql.apollo.api.Response as n
import com.apollographql.apollo.api.ResponseField as o
import com.apollographql.apollo.api.ScalarTypeAdapters as q
import com.apollographql.apollo.api.internal.ResponseWriter as s
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser as u
import java.io.IOException
import okio.Buffer as d
import okio.BufferedSource as g
import okio.ByteString as h

data class ActivityListQuery(
	val shopId: Int
) : m<ActivityListQuery.Data, ActivityListQuery.Data, k.Variables> {


    override fun name(): l = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

     override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: ActivityListQuery.Data?): ActivityListQuery.Data? = data

   override fun responseFieldMapper(): ResponseFieldMapper<Data> {
       return object : ResponseFieldMapper<Data> {
            override fun map(responseReader: ResponseReader): Data {
                return Data.invoke(responseReader)
            }

       }
   }

    /**
     * Transient so the variables object is kept out of serialization; it only wraps shopId, which
     * the data class already holds.
     */
    @Transient
	private val variables: k.Variables = object : k.Variables() {
		// Keys here must match the $shopId variable declared in QUERY_DOCUMENT, or the server sees
		// an unbound variable.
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

	override fun variables(): k.Variables = variables

    /**
     * Sends the query document and no persisted-query hash, using the default scalar adapters.
     */
    override fun composeRequestBody(): h = OperationRequestBodyComposer.compose(this, false, true, q.DEFAULT)

    override fun composeRequestBody(scalarTypeAdapters: q): h = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: q): h = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    @Throws(IOException::class)
    override fun parse(source: g, scalarTypeAdapters: q): n<Data> = u.parse(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh buffer so the source-based parse can read them.
     */
    @Throws(IOException::class)
    override fun parse(byteString: h, scalarTypeAdapters: q): n<Data> {
        val buffer = d()
        buffer.write(byteString)
        return parse(buffer, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    override fun parse(source: g): n<Data> = parse(source, q.DEFAULT)

    @Throws(IOException::class)
    override fun parse(byteString: h): n<Data> = parse(byteString, q.DEFAULT)

    data class Data(
		val activityList : List<ActivityList?>?
	) : k.Data {

		override fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: s) {
                    // Writes the list back under the same field descriptor used for reading; a
                    // null element is passed through as a null marshaller, keeping list positions
                    // intact.
                    writer.writeList(ActivityListQuery.Data.RESPONSE_FIELDS[0], activityList) { list, listItemWriter ->
                        list?.forEach({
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
             * The field arguments refer to the shopId variable by name, so this entry must stay in
             * step with the key used in valueMap and the variable in QUERY_DOCUMENT.
             */
            private val RESPONSE_FIELDS: Array<o> = arrayOf(
                o.forList("activityList", "activityList", mapOf(
                    Pair<String, Any>("shopId", mapOf(
                        Pair<String, Any>("kind", "Variable"),
                        Pair<String, Any>("variableName", "shopId")
                   ))
                ), true, emptyList())
            )

			/**
			 * Builds Data from the reader; activityList stays null when the field is absent or
			 * null, and null list items are kept as null entries rather than dropped.
			 */
			operator fun invoke(reader: ResponseReader): Data {
                val activityList = reader.readList(Data.RESPONSE_FIELDS[0]) { reader ->
                    reader.readObject { reader -> ActivityList.invoke(reader) }
                }
				return Data(
					activityList = activityList
				)
			}
		}
	}

	data class ActivityList(
		val __typename: String = "ActivityResult",
        val shopId: String?
	) {
		fun marshaller(): ResponseFieldMarshaller {
            return object : ResponseFieldMarshaller {
                override fun marshal(writer: s) {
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

            private val RESPONSE_FIELDS: Array<o> = arrayOf(
            		 o.forString("__typename", "__typename", emptyMap(), false, emptyList()),
					 o.forString("shopId", "shopId", emptyMap(), true, emptyList())
			)

			operator fun invoke(reader: ResponseReader): ActivityList {
				// __typename is declared non-nullable in RESPONSE_FIELDS, so a missing value fails
				// here with a NullPointerException instead of producing an ActivityList.
				val __typename = reader.readString(ActivityListQuery.ActivityList.RESPONSE_FIELDS[0])!!
                // shopId is read as a string and may be null, even though the query variable of
                // the same name is an Int.
                val shopId = reader.readString(ActivityListQuery.ActivityList.RESPONSE_FIELDS[1])
				return ActivityList(
					__typename = __typename,
					shopId = shopId
				)
			}
		}
	}

	companion object {
        /**
         * Operation hash sent when persisted queries are enabled; it must change whenever
         * QUERY_DOCUMENT changes.
         */
        const val OPERATION_ID: kotlin.String = "f21b35d251c5fe9c7fc46d357c612c5ddb27a75f94050fd1ab68ce8e3933079a"

        /**
         * trimMargin strips everything up to each "|", so the indentation here never reaches the
         * request.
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



		val OPERATION_NAME: l = object : l {
			override fun name(): String = "activityList"
		}
	}
}
