package com.torlanix.graphql.api.type

import b0.j_2
import b0.k_2
import d0.e_2
import d0.f_2

data class NotificationInput(
  val appPushNotification: j_2<AppPushNotificationInput?> = j_2(null, false),
  val emailNotification: j_2<EmailNotificationInput?> = j_2(null, false)
): k_2 {
  fun marshaller(): e_2 = object : e_2 {
    override fun marshal(writer: f_2) {
      // A set but null nested input writes null, and an unset one writes nothing.
      if (appPushNotification.b) {
        writer.b("appPushNotification", appPushNotification.a?.marshaller())
      }
      if (emailNotification.b) {
        writer.b("emailNotification", emailNotification.a?.marshaller())
      }
    }
  }
}
