package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Input as Optional
import com.apollographql.apollo.api.internal.InputFieldMarshaller as Marshaller

data class AppPushNotificationSwitchInput(
    val type: Optional<AppPushNotificationEnum?> = Optional.absent(),
    val isEnable: Optional<Boolean?> = Optional.absent()
) : InputType {
    /**
     * Each field is written only when defined; a defined null is written as null.
     */
    override fun marshaller(): Marshaller = Marshaller { writer ->
        if (type.defined) {
            // The enum is sent as its rawValue, such as "Shipping", not its Kotlin name.
            writer.writeString("type", type.value?.rawValue)
        }
        if (isEnable.defined) {
            writer.writeBoolean("isEnable", isEnable.value)
        }
    }
}
