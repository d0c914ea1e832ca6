/*
 * Converts an Apollo GraphQL fragment about item tags between response data and Kotlin data
 * classes: a ProductTag holds Group objects, and each Group holds Key objects. Reading runs
 * top-down: ProductTag's invoke reads its own scalars from a ResponseReader, then hands each list
 * element to Group's invoke, which hands its keys to Key's invoke. Writing mirrors this through
 * nested marshaller calls. Each class has a private RESPONSE_FIELDS array, and its reader and
 * writer use the same indexes into it, so that array, both methods and FRAGMENT_DEFINITION must
 * change together.
 */
package com.torlanix.graphql.api.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

data class ProductTag(
    val __typename: String = "ItemTag",
    val isGroupShowMore: Boolean,
    val groups: List<Group>
) {
    data class Group(
        val __typename: String = "ItemTagGroup",
        val groupDisplayName: String,
        val groupId: String,
        val isKeyShowMore: Boolean,
        val keys: List<Key>
    ) {
        /**
         * Writes the fields in RESPONSE_FIELDS order, and each key writes itself through its own
         * marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], groupDisplayName)
                writer.writeString(RESPONSE_FIELDS[2], groupId)
                writer.writeBoolean(RESPONSE_FIELDS[3], isKeyShowMore)
                // A null list writes no items, but keys is a non-null property here, so every key
                // is written.
                writer.writeList(RESPONSE_FIELDS[4], keys) { itemList, listItemWriter ->
                    itemList?.forEach { itemListItem ->
                        listItemWriter.writeObject(itemListItem.marshaller())
                    }
                }
            }
        }
        companion object {
            /**
             * Each invoke and marshaller indexes into this array, so reordering it shifts which
             * field each index reads or writes.
             */
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("groupDisplayName", "groupDisplayName", null, false, null),
                ResponseField.forString("groupId", "groupId", null, false, null),
                ResponseField.forBoolean("isKeyShowMore", "isKeyShowMore", null, false, null),
                ResponseField.forList("keys", "keys", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Group {
                // The !! throws a NullPointerException when the field is missing or null, so a
                // partial response fails the whole Group.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val groupDisplayName = reader.readString(RESPONSE_FIELDS[1])!!
                val groupId = reader.readString(RESPONSE_FIELDS[2])!!
                val isKeyShowMore = reader.readBoolean(RESPONSE_FIELDS[3])!!
                val keys = reader.readList(RESPONSE_FIELDS[4]) { reader ->
                    reader.readObject { reader ->
                        Key(reader)
                    }
                }!!.map { it!! }
                return Group(__typename, groupDisplayName, groupId, isKeyShowMore, keys)
            }

            /**
             * Wraps invoke for Apollo calls that take a ResponseFieldMapper instead of a
             * ResponseReader.
             */
            fun Mapper(): ResponseFieldMapper<Group> = ResponseFieldMapper.invoke { Group(it) }
        }
    }
    data class Key(
        val __typename: String = "ItemTagKey",
        val keyDisplayName: String,
        val keyId: String
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], keyDisplayName)
                writer.writeString(RESPONSE_FIELDS[2], keyId)
            }
        }
        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("keyDisplayName", "keyDisplayName", null, false, null),
                ResponseField.forString("keyId", "keyId", null, false, null)
            )

            /**
             * Reads the three strings in array order; any null value throws before a Key is built.
             */
            operator fun invoke(reader: ResponseReader): Key {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val keyDisplayName = reader.readString(RESPONSE_FIELDS[1])!!
                val keyId = reader.readString(RESPONSE_FIELDS[2])!!
                return Key(__typename, keyDisplayName, keyId)
            }

            fun Mapper(): ResponseFieldMapper<Key> = ResponseFieldMapper.invoke { Key(it) }
        }
    }
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            writer.writeBoolean(RESPONSE_FIELDS[1], isGroupShowMore)
            // Each Group writes its keys in turn, so one call serialises the whole tree.
            writer.writeList(RESPONSE_FIELDS[2], groups) { itemList, listItemWriter ->
                itemList?.forEach { itemListItem ->
                    listItemWriter.writeObject(itemListItem.marshaller())
                }
            }
        }
    }
    companion object {
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forBoolean("isGroupShowMore", "isGroupShowMore", null, false, null),
            ResponseField.forList("groups", "groups", null, false, null)
        )
        /**
         * Query text for this fragment; its field names must match the names in RESPONSE_FIELDS,
         * or readers find no value and the !! checks throw.
         */
        val FRAGMENT_DEFINITION: String =
            "fragment ProductTag on ItemTag {\n" +
            "  __typename\n" +
            "  isGroupShowMore\n" +
            "  groups {\n" +
            "    __typename\n" +
            "    groupDisplayName\n" +
            "    groupId\n" +
            "    isKeyShowMore\n" +
            "    keys {\n" +
            "      __typename\n" +
            "      keyDisplayName\n" +
            "      keyId\n" +
            "    }\n" +
            "  }\n" +
            "}"

        operator fun invoke(reader: ResponseReader): ProductTag {
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            val isGroupShowMore = reader.readBoolean(RESPONSE_FIELDS[1])!!
            // Each list element is read as an object and parsed by Group's invoke; for example, a
            // groups array of two objects yields two Group values, in response order.
            val groups = reader.readList(RESPONSE_FIELDS[2]) { reader ->
                reader.readObject { reader ->
                    Group(reader)
                }
            }!!.map { it!! }
            return ProductTag(__typename, isGroupShowMore, groups)
        }

        fun Mapper(): ResponseFieldMapper<ProductTag> = ResponseFieldMapper.invoke { ProductTag(it) }
    }
}
