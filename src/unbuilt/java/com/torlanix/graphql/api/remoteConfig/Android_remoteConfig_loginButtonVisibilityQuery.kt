/*
 * Describes a GraphQL query that fetches a shop's Android login display flags, and turns the JSON
 * response into nested Kotlin objects. The shopId given to the constructor becomes the query's
 * only variable. Parsing starts at Data.invoke and goes down through RemoteConfig and
 * AsAndroidRemoteConfig to LoginDisplayConfig. Each of these four classes has a RESPONSE_FIELDS
 * array, an invoke that reads fields by index from that array, and a marshaller that writes them
 * back in the same index order. The composeRequestBody and parse overloads all funnel into one
 * three-argument call each.
 */
package com.torlanix.graphql.api.remoteConfig

import b0.m_2
import b0.n_2
import b0.o_2
import b0.p_2
import b0.q_2
import b0.s_2

import com.torlanix.graphql.api.BooleanFieldReader
import com.torlanix.graphql.api.ParameterValidator

import d0.e_2
import d0.f_2
import d0.g_2
import d0.j_2
import d0.l_2
import d0.t_2

import java.io.IOException

import xt.h_2
import xt.i_2

data class Android_remoteConfig_loginButtonVisibilityQuery(val shopId: Int) : o_2<Android_remoteConfig_loginButtonVisibilityQuery.Data, Android_remoteConfig_loginButtonVisibilityQuery.Data, m_2.b_2> {

    /**
     * Built once per query instance and kept out of serialization. Both members read shopId from
     * the enclosing data class, so the key here must stay "shopId" to match $shopId in
     * QUERY_DOCUMENT.
     */
    @Transient
    private val variables = object : m_2.b_2() {
        // A new mutable map is built on every call, so callers that change it do not affect later
        // calls.
        override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
            this["shopId"] = this@Android_remoteConfig_loginButtonVisibilityQuery.shopId
        }

        override fun marshaller(): e_2 {
            return object : e_2 {
                @Throws(IOException::class)
                override fun marshal(writer: f_2) {
                    // Writes the same key and value that valueMap exposes, so the two views of the
                    // variables stay in step.
                    writer.e("shopId", this@Android_remoteConfig_loginButtonVisibilityQuery.shopId)
                }
            }
        }
    }

    override fun operationId(): String = OPERATION_ID

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): n_2 = OPERATION_NAME

    /**
     * The first two type arguments of o_2 are both Data, so the parsed value is passed through
     * unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): m_2.b_2 = variables

    /**
     * A new mapper is made on each call; it hands the reader to Data.invoke, which is the top of
     * the parsing chain.
     */
    override fun responseFieldMapper(): l_2<Data> = object : l_2<Data> {
        override fun map(responseReader: d0.o_2): Data = Data(responseReader)
    }

    @Throws(IOException::class)
    fun parse(source: h_2, scalarTypeAdapters: s_2): p_2<Data> {
        return t_2.b(source, this, scalarTypeAdapters)
    }

    @Throws(IOException::class)
    fun parse(byteString: i_2, scalarTypeAdapters: s_2): p_2<Data> {
        // Checks both arguments and wraps the bytes into a readable source
        return parse(
            ParameterValidator.checkedSource(byteString, "byteString", scalarTypeAdapters, "scalarTypeAdapters", byteString),
            scalarTypeAdapters
        )
    }

    /**
     * The overloads without adapters fill in s_2.c_4, the same value that the no-argument
     * composeRequestBody uses.
     */
    @Throws(IOException::class)
    fun parse(source: h_2): p_2<Data> = parse(source, s_2.c_4)

    @Throws(IOException::class)
    fun parse(byteString: i_2): p_2<Data> = parse(byteString, s_2.c_4)

    @Throws(IOException::class)
    fun composeRequestBody(scalarTypeAdapters: s_2): i_2 {
        // Passes false and true in the positions where the override below passes
        // autoPersistQueries and withQueryDocument. This makes it equal to calling
        // composeRequestBody(false, true, scalarTypeAdapters).
        return g_2.a(this, scalarTypeAdapters, false, true)
    }

    @Throws(IOException::class)
    fun composeRequestBody(): i_2 {
        return g_2.a(this, s_2.c_4, false, true)
    }

    @Throws(IOException::class)
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: s_2): i_2 {
        return g_2.a(this, scalarTypeAdapters, autoPersistQueries, withQueryDocument)
    }

    /**
     * The default __typename only applies when code builds this class directly; invoke always
     * passes the value it read.
     */
    data class LoginDisplayConfig(
        val __typename: String = "AndroidLoginRemoteConfig",
        val isEnableFaceBookLogin: Boolean,
        val isEnableLineLogin: Boolean
    ) {

        /**
         * Indices 0 to 2 must line up with RESPONSE_FIELDS, so reordering that array means
         * updating this method and invoke together.
         */
        fun marshaller(): d0.m_2 {
            return object : d0.m_2 {
                override fun marshal(writer: d0.s_2) {
                    writer.h(RESPONSE_FIELDS[0], this@LoginDisplayConfig.__typename)
                    writer.d(RESPONSE_FIELDS[1], this@LoginDisplayConfig.isEnableFaceBookLogin)
                    writer.d(RESPONSE_FIELDS[2], this@LoginDisplayConfig.isEnableLineLogin)
                }
            }
        }

        companion object {

            /**
             * Built with q_2.b_2 factories rather than the q_2 constructor used by the other
             * classes, but it still uses the same names and the same false flag.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    q_2.b_2.i("__typename", "__typename", false),
                    q_2.b_2.a("isEnableFaceBookLogin", "isEnableFaceBookLogin", false),
                    q_2.b_2.a("isEnableLineLogin", "isEnableLineLogin", false)
            )

            fun Mapper(): l_2<LoginDisplayConfig> = object : l_2<LoginDisplayConfig> {
                override fun map(responseReader: d0.o_2): LoginDisplayConfig = LoginDisplayConfig(responseReader)
            }

            operator fun invoke(reader: d0.o_2): LoginDisplayConfig {
                // The !! throws if the reader yields null, so a missing __typename aborts the
                // whole parse instead of producing a partial object.
                val __typename = reader.b(RESPONSE_FIELDS[0])!!
                val isEnableFaceBookLogin = BooleanFieldReader.readBoolean(reader, RESPONSE_FIELDS[1])
                val isEnableLineLogin = BooleanFieldReader.readBoolean(reader, RESPONSE_FIELDS[2])
                return LoginDisplayConfig(__typename, isEnableFaceBookLogin, isEnableLineLogin)
            }
        }

    }

    data class AsAndroidRemoteConfig(
        val __typename: String = "AndroidRemoteConfig",
        val loginDisplayConfig: LoginDisplayConfig
    ) : RemoteConfigRemoteConfig {

        override fun marshaller(): d0.m_2 {
            return object : d0.m_2 {
                override fun marshal(writer: d0.s_2) {
                    writer.h(RESPONSE_FIELDS[0], this@AsAndroidRemoteConfig.__typename)
                    writer.e(RESPONSE_FIELDS[1], this@AsAndroidRemoteConfig.loginDisplayConfig.marshaller())
                }
            }
        }

        companion object {

            private val RESPONSE_FIELDS = arrayOf(
                    q_2(q_2.e_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    q_2(q_2.e_2.OBJECT, "loginDisplayConfig", "loginDisplayConfig", emptyMap(), false, emptyList())
            )

            fun Mapper(): l_2<AsAndroidRemoteConfig> = object : l_2<AsAndroidRemoteConfig> {
                override fun map(responseReader: d0.o_2): AsAndroidRemoteConfig = AsAndroidRemoteConfig(responseReader)
            }

            operator fun invoke(reader: d0.o_2): AsAndroidRemoteConfig {
                val __typename = reader.b(RESPONSE_FIELDS[0])!!
                // loginDisplayConfig is non-null, so a response without this object fails here
                // with a NullPointerException.
                val loginDisplayConfig = reader.c<LoginDisplayConfig>(RESPONSE_FIELDS[1]) { LoginDisplayConfig(it) }!!
                return AsAndroidRemoteConfig(__typename, loginDisplayConfig)
            }
        }

    }

    data class RemoteConfig(
        val __typename: String = "RemoteConfig",
        val asAndroidRemoteConfig: AsAndroidRemoteConfig?
    ) {

        fun marshaller(): d0.m_2 {
            return object : d0.m_2 {
                override fun marshal(writer: d0.s_2) {
                    writer.h(RESPONSE_FIELDS[0], this@RemoteConfig.__typename)
                    // When the inline fragment did not match, asAndroidRemoteConfig is null and
                    // null is passed on to the writer.
                    writer.c(this@RemoteConfig.asAndroidRemoteConfig?.marshaller())
                }
            }
        }

        companion object {

            /**
             * The second entry is a FRAGMENT that reuses the name "__typename" and carries a
             * condition listing AndroidRemoteConfig, which mirrors "... on AndroidRemoteConfig" in
             * QUERY_DOCUMENT.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    q_2(q_2.e_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                    q_2(
                            q_2.e_2.FRAGMENT,
                            "__typename",
                            "__typename",
                            emptyMap(),
                            false,
                            listOf(q_2.f_2(listOf("AndroidRemoteConfig")))
                    )
            )

            fun Mapper(): l_2<RemoteConfig> = object : l_2<RemoteConfig> {
                override fun map(responseReader: d0.o_2): RemoteConfig = RemoteConfig(responseReader)
            }

            operator fun invoke(reader: d0.o_2): RemoteConfig {
                val __typename = reader.b(RESPONSE_FIELDS[0])!!
                // There is no !! here: the inline fragment only applies when the returned object
                // is an AndroidRemoteConfig, so any other type leaves this null.
                val asAndroidRemoteConfig = reader.d<AsAndroidRemoteConfig>(RESPONSE_FIELDS[1]) { AsAndroidRemoteConfig(it) }
                return RemoteConfig(__typename, asAndroidRemoteConfig)
            }
        }

    }

    data class Data(
        val remoteConfig: RemoteConfig?
    ) : m_2.a_2 {

        fun marshaller(): d0.m_2 {
            return object : d0.m_2 {
                override fun marshal(writer: d0.s_2) {
                    writer.e(RESPONSE_FIELDS[0], this@Data.remoteConfig?.marshaller())
                }
            }
        }

        companion object {

            /**
             * The argument map refers to shopId as a variable named shopId and passes device as
             * the literal ANDROID, mirroring remoteConfig(shopId: $shopId, device: ANDROID). Its
             * flag is true, and this is the only field whose Kotlin type is nullable.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    q_2(
                            q_2.e_2.OBJECT,
                            "remoteConfig",
                            "remoteConfig",
                            mapOf(
                                    "shopId" to mapOf("kind" to "Variable", "variableName" to "shopId"),
                                    "device" to "ANDROID"
                            ),
                            true,
                            emptyList()
                    )
            )

            fun Mapper(): l_2<Data> = object : l_2<Data> {
                override fun map(responseReader: d0.o_2): Data = Data(responseReader)
            }

            operator fun invoke(reader: d0.o_2): Data {
                // There is no !! here, so a null remoteConfig in the response gives a Data whose
                // remoteConfig is null rather than an error.
                val remoteConfig = reader.c<RemoteConfig>(RESPONSE_FIELDS[0]) { RemoteConfig(it) }
                return Data(remoteConfig)
            }
        }

    }

    /**
     * AsAndroidRemoteConfig implements this, so the fragment can be marshalled through a common
     * type.
     */
    interface RemoteConfigRemoteConfig {
        fun marshaller(): d0.m_2
    }

    companion object {
        /**
         * operationId() returns this constant unchanged.
         */
        const val OPERATION_ID = "45a8fbaaf08cf852de635c26c9c5a1bd351cda0b81773289af0df55961f8b276"

        /**
         * ${'$'} puts a literal dollar sign into the raw string, so $shopId reaches the server as
         * a GraphQL variable instead of being read as a Kotlin template. trimIndent removes the
         * shared leading whitespace before the text goes to j_2.a.
         */
        val QUERY_DOCUMENT: String = j_2.a("""
            query android_remoteConfig_loginButtonVisibility(${'$'}shopId: Int!) {
              remoteConfig(shopId: ${'$'}shopId, device: ANDROID) {
                __typename
                ... on AndroidRemoteConfig {
                  loginDisplayConfig {
                    __typename
                    isEnableFaceBookLogin
                    isEnableLineLogin
                  }
                }
              }
            }
        """.trimIndent())

        /**
         * Must match the operation name written after "query" in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: n_2 = object : n_2 {
            override fun name(): String = "android_remoteConfig_loginButtonVisibility"
        }
    }
}
