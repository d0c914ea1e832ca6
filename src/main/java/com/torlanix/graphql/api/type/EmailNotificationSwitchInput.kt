package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input as j_2
import com.apollographql.apollo.api.InputType as k_2
import com.apollographql.apollo.api.internal.InputFieldMarshaller as e_2
import com.apollographql.apollo.api.internal.InputFieldWriter as f_2

data class EmailNotificationSwitchInput(
  val type: j_2<EmailNotificationEnum?> = j_2.absent(),
  val isEnable: j_2<Boolean?> = j_2.absent()
): k_2 {
  override fun marshaller(): e_2 = object : e_2 {
    override fun marshal(writer: f_2) {
      // Only the enum's raw value is sent; a null enum is sent as null.
      if (type.defined) {
        writer.writeString("type", type.value?.rawValue)
      }
      if (isEnable.defined) {
        writer.writeBoolean("isEnable", isEnable.value)
      }
    }
  }
}
