/*
 * Serializes the GraphQL input object for email notification settings. marshal writes each field
 * only when its Input is defined, so an absent field is left out of the request, while a defined
 * null is sent as an explicit null.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class EmailNotificationInput(
  val notificationSwitches: Input<List<EmailNotificationSwitchInput?>?> = Input.absent(),
  val languageType: Input<String?> = Input.absent(),
  val email: Input<String?> = Input.absent()
): InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      if (notificationSwitches.defined) {
        // A null list writes null. Otherwise each switch is written through its own marshaller,
        // and a null element becomes a null entry in the list.
        writer.writeList("notificationSwitches", notificationSwitches.value?.let { value ->
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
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
