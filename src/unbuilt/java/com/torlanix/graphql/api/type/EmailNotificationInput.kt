package com.torlanix.graphql.api.type

import b0.j_2
import b0.k_2
import d0.e_2
import d0.f_2

data class EmailNotificationInput(
  val notificationSwitches: j_2<List<EmailNotificationSwitchInput?>?> = j_2(null, false),
  val languageType: j_2<String?> = j_2(null, false),
  val email: j_2<String?> = j_2(null, false)
): k_2 {
  fun marshaller(): e_2 = object : e_2 {
    override fun marshal(writer: f_2) {
      // The field is written only when its flag is set, so a default omits it entirely, while a
      // set null is sent as null.
      if (notificationSwitches.b) {
        writer.d("notificationSwitches", notificationSwitches.a?.let { value ->
          object : f_2.b_2 {
            override fun write(listItemWriter: f_2.a_2) {
              // Null list entries stay in place, so the list keeps its length and order.
              value.forEach { listItemWriter.c(it?.marshaller()) }
            }
          }
        })
      }
      if (languageType.b) {
        writer.writeString("languageType", languageType.a)
      }
      if (email.b) {
        writer.writeString("email", email.a)
      }
    }
  }
}
