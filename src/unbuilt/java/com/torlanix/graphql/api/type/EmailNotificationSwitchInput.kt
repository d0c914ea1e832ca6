package com.torlanix.graphql.api.type

import b0.j_2
import b0.k_2
import d0.e_2
import d0.f_2

data class EmailNotificationSwitchInput(
  val type: j_2<EmailNotificationEnum?> = j_2(null, false),
  val isEnable: j_2<Boolean?> = j_2(null, false)
): k_2 {
  fun marshaller(): e_2 = object : e_2 {
    override fun marshal(writer: f_2) {
      // Only the enum's raw value is sent; a null enum is sent as null.
      if (type.b) {
        writer.writeString("type", type.a?.rawValue)
      }
      if (isEnable.b) {
        writer.f(isEnable.a, "isEnable")
      }
    }
  }
}
