package com.torlanix.graphql.api.type

import apicore.InputType
import apicore.Optional
import marshalling.Marshaller

data class AppPushNotificationSwitchInput(
    val type: Optional<AppPushNotificationEnum?> = Optional(null, false),
    val isEnable: Optional<Boolean?> = Optional(null, false)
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
            writer.writeBoolean(isEnable.value, "isEnable")
        }
    }
}
