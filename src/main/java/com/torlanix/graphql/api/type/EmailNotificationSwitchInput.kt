/*
 * Serializes one notification switch, which pairs a notification kind with an on/off flag; each
 * field is written only when defined.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class EmailNotificationSwitchInput(
  val type: Input<EmailNotificationEnum?> = Input.absent(),
  val isEnable: Input<Boolean?> = Input.absent()
): InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      if (type.defined) {
        // The enum is sent as its rawValue string, so a defined null type writes null.
        writer.writeString("type", type.value?.rawValue)
      }
      if (isEnable.defined) {
        writer.writeBoolean("isEnable", isEnable.value)
      }
    }
  }
}
