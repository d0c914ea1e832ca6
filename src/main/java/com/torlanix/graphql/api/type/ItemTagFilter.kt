package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input as j_2
import com.apollographql.apollo.api.InputType as k_2
import com.apollographql.apollo.api.internal.InputFieldMarshaller as e_2
import com.apollographql.apollo.api.internal.InputFieldWriter as f_2

data class ItemTagFilter(
  val groupId: j_2<String?> = j_2.absent(),
  val keyId: j_2<String?> = j_2.absent()
): k_2 {
  override fun marshaller(): e_2 = object : e_2 {
    override fun marshal(writer: f_2) {
      // Each field is written only when its flag is set; unset fields never reach the writer.
      if (groupId.defined) {
        writer.writeString("groupId", groupId.value)
      }
      if (keyId.defined) {
        writer.writeString("keyId", keyId.value)
      }
    }
  }
}
