/*
 * Converts the DisplayTag GraphQL fragment between Apollo response readers and writers and three
 * nested Kotlin data classes. Each class keeps a private RESPONSE_FIELDS array that its companion
 * invoke reads from and its marshaller writes to, using the same indices. Nested objects are
 * handled by calling the child class's invoke when reading and its marshaller when writing, so
 * DisplayTag delegates to Key and Key delegates to PicUrl. Mapper() wraps invoke as a
 * ResponseFieldMapper, which is how a response is parsed into these classes.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.ResponseField
import com.torlanix.graphql.api.type.CustomType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import time.Timestamp

/**
 * The group and keys fields are nullable, and keys may also hold null entries. __typename defaults
 * to the schema type name when the class is built directly.
 */
data class DisplayTag(
    val __typename: String = "DisplayTagGroup",
    val group: String?,
    val keys: List<Key?>?
) {
    /**
     * Writes the fields in index order. For keys, the `?.` skips the loop when the list is null,
     * and a null entry passes null to writeObject.
     */
    fun marshaller(): ResponseFieldMarshaller =
            object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(RESPONSE_FIELDS[0], __typename)
                    writer.writeString(RESPONSE_FIELDS[1], group)
                    writer.writeList(RESPONSE_FIELDS[2], keys) { items, listItemWriter ->
                        items?.forEach { item ->
                            listItemWriter.writeObject(item?.marshaller())
                        } }
                }

            }

    companion object {
        /**
         * Only __typename is declared non-optional. The index order here must match both invoke
         * and the marshaller, or fields are read into the wrong properties.
         */
        private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("group", "group", null, true, null),
                ResponseField.forList("keys", "keys", null, true, null)
        )
        /**
         * The selection set here has to cover every field that DisplayTag, Key and PicUrl read, or
         * those properties come back null.
         */
        val FRAGMENT_DEFINITION: String = "fragment DisplayTag on DisplayTagGroup {\n" +
                "  __typename\n" +
                "  group\n" +
                "  keys {\n" +
                "    __typename\n" +
                "    id\n" +
                "    startTime\n" +
                "    endTime\n" +
                "    picUrl {\n" +
                "      __typename\n" +
                "      ratioOneToOne\n" +
                "    }\n" +
                "  }\n" +
                "}"

        /**
         * The `!!` on __typename throws NullPointerException if the response lacks it. Each keys
         * element is read as an object and built by Key.invoke.
         */
        operator fun invoke(reader: ResponseReader): DisplayTag {
            return DisplayTag(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    group = reader.readString(RESPONSE_FIELDS[1]),
                    keys = reader.readList(RESPONSE_FIELDS[2]) { reader ->
                        reader.readObject { reader ->
                            Key.invoke(
                                    reader
                            )
                        }
                    }
            )
        }

        /**
         * A new mapper object is created on each call. It only forwards to invoke.
         */
        fun Mapper(): ResponseFieldMapper<DisplayTag> = object : ResponseFieldMapper<DisplayTag> {
            override fun map(responseReader: ResponseReader): DisplayTag {
                return DisplayTag.invoke(responseReader)
            }

        }
    }

    /**
     * Each key has one object per fragment entry. startTime and endTime are the custom-scalar
     * fields of the fragment.
     */
    data class Key(
            val __typename: String = "DisplayTagKey",
            val id: String?,
            val startTime: Timestamp?,
            val endTime: Timestamp?,
            val picUrl: PicUrl?
    ) {
        fun marshaller(): ResponseFieldMarshaller =
                object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        writer.writeString(RESPONSE_FIELDS[0], __typename)
                        writer.writeString(RESPONSE_FIELDS[1], id)
                        // The array is typed as ResponseField, so the cast is needed to reach
                        // writeCustom. The cast throws if index 2 or 3 was not built with
                        // forCustomType.
                        writer.writeCustom(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField, startTime)
                        writer.writeCustom(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField, endTime)
                        writer.writeObject(RESPONSE_FIELDS[4], picUrl?.marshaller())
                    }
                }

        companion object {
            /**
             * The two time fields are tagged CustomType.TIMESTAMP, and readCustomType uses that
             * tag to produce Timestamp values.
             */
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("id", "id", null, true, null),
                    ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.TIMESTAMP, null),
                    ResponseField.forCustomType("endTime", "endTime", null, true, CustomType.TIMESTAMP, null),
                    ResponseField.forObject("picUrl", "picUrl", null, true, null)
            )

            /**
             * A null picUrl in the response yields a null picUrl here, because readObject only
             * calls the block for a present object.
             */
            operator fun invoke(reader: ResponseReader): Key {
                return Key(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        id = reader.readString(RESPONSE_FIELDS[1]),
                        startTime = reader.readCustomType<Timestamp>(RESPONSE_FIELDS[2] as ResponseField.CustomTypeField),
                        endTime = reader.readCustomType<Timestamp>(RESPONSE_FIELDS[3] as ResponseField.CustomTypeField),
                        picUrl = reader.readObject(RESPONSE_FIELDS[4]) { reader ->
                            PicUrl.invoke(
                                    reader
                            )
                        }
                )
            }

            fun Mapper(): ResponseFieldMapper<Key> = object : ResponseFieldMapper<Key> {
                override fun map(responseReader: ResponseReader): Key {
                    return Key.invoke(responseReader)
                }

            }
        }
    }

    /**
     * PicUrl holds the single image field that the fragment selects.
     */
    data class PicUrl(
            val __typename: String = "PicUrl",
            val ratioOneToOne: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller =
                object : ResponseFieldMarshaller {
                    override fun marshal(writer: ResponseWriter) {
                        writer.writeString(RESPONSE_FIELDS[0], __typename)
                        writer.writeString(RESPONSE_FIELDS[1], ratioOneToOne)
                    }
                }

        /**
         * __typename is non-optional and ratioOneToOne is optional, which matches how invoke
         * treats them with `!!` and without.
         */
        companion object {
            // String fields built directly with empty arguments and conditions
            private val RESPONSE_FIELDS = arrayOf(
                    ResponseField.Type.STRING.let { type -> emptyMap<String, Any>().let { emptyMap<String, Any>().let { arguments -> emptyList<ResponseField.Condition>().let { conditions -> ResponseField.forString("__typename", "__typename", arguments, false, conditions) } } } },
                    ResponseField.Type.STRING.let { type -> emptyMap<String, Any>().let { emptyMap<String, Any>().let { arguments -> emptyList<ResponseField.Condition>().let { conditions -> ResponseField.forString("ratioOneToOne", "ratioOneToOne", arguments, true, conditions) } } } }
            )

            /**
             * As in the outer classes, a missing __typename throws, while a missing ratioOneToOne
             * stays null.
             */
            operator fun invoke(reader: ResponseReader): PicUrl {
                return PicUrl(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        ratioOneToOne = reader.readString(RESPONSE_FIELDS[1])
                )
            }

            fun Mapper(): ResponseFieldMapper<PicUrl> = object : ResponseFieldMapper<PicUrl> {
                override fun map(responseReader: ResponseReader): PicUrl {
                    return PicUrl.invoke(responseReader)
                }

            }
        }
    }

}
