package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input as j_2
import com.apollographql.apollo.api.InputType as k_2
import com.apollographql.apollo.api.internal.InputFieldMarshaller as e_2
import com.apollographql.apollo.api.internal.InputFieldWriter as f_2

data class NotificationInput(
  val appPushNotification: j_2<AppPushNotificationInput?> = j_2.absent(),
  val emailNotification: j_2<EmailNotificationInput?> = j_2.absent()
): k_2 {
  override fun marshaller(): e_2 = object : e_2 {
    override fun marshal(writer: f_2) {
      // A set but null nested input writes null, and an unset one writes nothing.
      if (appPushNotification.defined) {
        writer.writeObject("appPushNotification", appPushNotification.value?.marshaller())
      }
      if (emailNotification.defined) {
        writer.writeObject("emailNotification", emailNotification.value?.marshaller())
      }
    }
  }
}
