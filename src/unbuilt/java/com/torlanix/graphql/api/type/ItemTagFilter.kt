package com.torlanix.graphql.api.type

import b0.j_2
import b0.k_2
import d0.e_2
import d0.f_2

data class ItemTagFilter(
  val groupId: j_2<String?> = j_2(null, false),
  val keyId: j_2<String?> = j_2(null, false)
): k_2 {
  fun marshaller(): e_2 = object : e_2 {
    override fun marshal(writer: f_2) {
      // Each field is written only when its flag is set; unset fields never reach the writer.
      if (groupId.b) {
        writer.writeString("groupId", groupId.a)
      }
      if (keyId.b) {
        writer.writeString("keyId", keyId.a)
      }
    }
  }
}
