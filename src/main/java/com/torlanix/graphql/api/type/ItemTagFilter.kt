/*
 * Serializes a tag filter made of two optional string ids, groupId and keyId.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class ItemTagFilter(
  val groupId: Input<String?> = Input.absent(),
  val keyId: Input<String?> = Input.absent()
): InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // Leaving a field absent differs from sending it as null: only defined inputs reach the
      // writer, in groupId then keyId order.
      if (groupId.defined) {
        writer.writeString("groupId", groupId.value)
      }
      if (keyId.defined) {
        writer.writeString("keyId", keyId.value)
      }
    }
  }
}
