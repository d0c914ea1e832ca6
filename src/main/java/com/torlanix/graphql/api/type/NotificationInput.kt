/*
 * Combines the push and email notification inputs into one GraphQL input object. Each part is
 * written by its own marshaller, so this object writes EmailNotificationInput, which in turn
 * writes its EmailNotificationSwitchInput list.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class NotificationInput(
  val appPushNotification: Input<AppPushNotificationInput?> = Input.absent(),
  val emailNotification: Input<EmailNotificationInput?> = Input.absent()
): InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      if (appPushNotification.defined) {
        // A defined null value passes a null marshaller, which writes the field as null.
        writer.writeObject("appPushNotification", appPushNotification.value?.marshaller())
      }
      if (emailNotification.defined) {
        writer.writeObject("emailNotification", emailNotification.value?.marshaller())
      }
    }
  }
}
