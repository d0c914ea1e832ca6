package com.torlanix.graphql.api

import e.d.a.g.k
import e.d.a.g.l
import e.d.a.g.m
import e.d.a.g.n
import e.d.a.g.o
import e.d.a.g.q
import e.d.a.g.t.s
import e.d.a.g.t.u
import java.io.IOException
import r0.d
import r0.g
import r0.h

data class ActivityListQuery(
	val shopId: Int
) : m<ActivityListQuery.Data, ActivityListQuery.Data, k.b> {


    override fun name(): l = OPERATION_NAME

    override fun operationId(): String = OPERATION_ID

     override fun queryDocument(): String = QUERY_DOCUMENT

    override fun wrapData(data: ActivityListQuery.Data?): ActivityListQuery.Data? = data

   override fun responseFieldMapper(): e.d.a.g.t.m<Data> {
       return object : e.d.a.g.t.m<Data> {
            override fun map(responseReader: e.d.a.g.t.o): Data {
                return Data.invoke(responseReader)
            }

       }
   }

    /**
     * Transient so the variables object is kept out of serialization; it only wraps shopId, which
     * the data class already holds.
     */
    @Transient
	private val variables: k.b = object : k.b() {
		// Keys here must match the $shopId variable declared in QUERY_DOCUMENT, or the server sees
		// an unbound variable.
		override fun valueMap(): Map<String, Any> = mutableMapOf(
		        "shopId" to shopId
        )

		override fun marshaller(): e.d.a.g.t.f {
            return object : e.d.a.g.t.f {
                override fun marshal(writer: e.d.a.g.t.g) {
                    writer.a("shopId", shopId)
                }
            }
		}
	}

	override fun variables(): k.b = variables

    /**
     * Sends the query document and no persisted-query hash, using the default scalar adapters.
     */
    fun composeRequestBody(): h = e.d.a.g.t.h.a(this, false, true, q.c_3)

    override fun composeRequestBody(scalarTypeAdapters: q): h = e.d.a.g.t.h.a(this, false, true, scalarTypeAdapters)

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: q): h = e.d.a.g.t.h.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    @Throws(IOException::class)
    fun parse(source: g, scalarTypeAdapters: q): n<Data> = u.b(source, this, scalarTypeAdapters)

    /**
     * Copies the bytes into a fresh buffer so the source-based parse can read them.
     */
    @Throws(IOException::class)
    fun parse(byteString: h, scalarTypeAdapters: q): n<Data> {
        val buffer = d()
        buffer.Z(byteString)
        return parse(buffer, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    fun parse(source: g): n<Data> = parse(source, q.c_3)

    @Throws(IOException::class)
    fun parse(byteString: h): n<Data> = parse(byteString, q.c_3)

    data class Data(
		val activityList : List<ActivityList?>?
	) : k.a {

		override fun marshaller(): e.d.a.g.t.n {
            return object : e.d.a.g.t.n {
                override fun marshal(writer: s) {
                    // Writes the list back under the same field descriptor used for reading; a
                    // null element is passed through as a null marshaller, keeping list positions
                    // intact.
                    writer.d(ActivityListQuery.Data.RESPONSE_FIELDS[0], activityList) { list, listItemWriter ->
                        list?.forEach({
                            listItemWriter.c(it?.marshaller())
                        })
                    }

                }
            }

        }
        companion object{
            fun Mapper(): e.d.a.g.t.m<ActivityListQuery.Data> {
                return object : e.d.a.g.t.m<ActivityListQuery.Data> {
                    override fun map(responseReader: e.d.a.g.t.o): ActivityListQuery.Data = ActivityListQuery.Data.invoke(
                            responseReader)

                }
            }

            /**
             * The field arguments refer to the shopId variable by name, so this entry must stay in
             * step with the key used in valueMap and the variable in QUERY_DOCUMENT.
             */
            private val RESPONSE_FIELDS: Array<o> = arrayOf(
                o(o.d.LIST, "activityList", "activityList", mapOf(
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
			operator fun invoke(reader: e.d.a.g.t.o): Data {
                val activityList = reader.h(Data.RESPONSE_FIELDS[0]) { reader ->
                    reader.b { reader -> ActivityList.invoke(reader) }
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
		fun marshaller(): e.d.a.g.t.n {
            return object : e.d.a.g.t.n {
                override fun marshal(writer: s) {
                    writer.f(ActivityListQuery.ActivityList.RESPONSE_FIELDS[0], __typename)
                    writer.f(ActivityListQuery.ActivityList.RESPONSE_FIELDS[1], shopId)

                }

            }
		}

        companion object {
			fun Mapper(): e.d.a.g.t.m<ActivityListQuery.ActivityList> {
                return object : e.d.a.g.t.m<ActivityList> {
                    override fun map(responseReader: e.d.a.g.t.o): ActivityListQuery.ActivityList = ActivityListQuery.ActivityList.invoke(responseReader)

                }
            }

            private val RESPONSE_FIELDS: Array<o> = arrayOf(
            		 o(o.d.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
					 o(o.d.STRING, "shopId", "shopId", emptyMap(), true, emptyList())
			)

			operator fun invoke(reader: e.d.a.g.t.o): ActivityList {
				// __typename is declared non-nullable in RESPONSE_FIELDS, so a missing value fails
				// here with a NullPointerException instead of producing an ActivityList.
				val __typename = reader.g(ActivityListQuery.ActivityList.RESPONSE_FIELDS[0])!!
                // shopId is read as a string and may be null, even though the query variable of
                // the same name is an Int.
                val shopId = reader.g(ActivityListQuery.ActivityList.RESPONSE_FIELDS[1])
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
        val QUERY_DOCUMENT: kotlin.String = e.d.a.g.t.k.a(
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
