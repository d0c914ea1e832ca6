package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input as j_2
import com.apollographql.apollo.api.InputType as k_2
import com.apollographql.apollo.api.internal.InputFieldMarshaller as e_2
import com.apollographql.apollo.api.internal.InputFieldWriter as f_2

data class EmailNotificationInput(
  val notificationSwitches: j_2<List<EmailNotificationSwitchInput?>?> = j_2.absent(),
  val languageType: j_2<String?> = j_2.absent(),
  val email: j_2<String?> = j_2.absent()
): k_2 {
  override fun marshaller(): e_2 = object : e_2 {
    override fun marshal(writer: f_2) {
      // The field is written only when its flag is set, so a default omits it entirely, while a
      // set null is sent as null.
      if (notificationSwitches.defined) {
        writer.writeList("notificationSwitches", notificationSwitches.value?.let { value ->
          object : f_2.ListWriter {
            override fun write(listItemWriter: f_2.ListItemWriter) {
              // Null list entries stay in place, so the list keeps its length and order.
              value.forEach { listItemWriter.writeObject(it?.marshaller()) }
            }
          }
        })
      }
      if (languageType.defined) {
        writer.writeString("languageType", languageType.value)
      }
      if (email.defined) {
        writer.writeString("email", email.value)
      }
    }
  }
}
