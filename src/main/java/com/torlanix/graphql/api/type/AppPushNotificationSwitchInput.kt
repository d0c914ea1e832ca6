/*
 * Holds one push-notification switch and writes type and isEnable only when each is defined.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class AppPushNotificationSwitchInput(
    val type: Input<AppPushNotificationEnum?> = Input.absent(),
    val isEnable: Input<Boolean?> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (type.defined) {
            // The enum is sent as its rawValue string, and a defined null type is written as null.
            writer.writeString("type", type.value?.rawValue)
        }
        if (isEnable.defined) {
            writer.writeBoolean("isEnable", isEnable.value)
        }
    }
}
