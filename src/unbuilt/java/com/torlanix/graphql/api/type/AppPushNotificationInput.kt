package com.torlanix.graphql.api.type

import apicore.InputType
import apicore.Optional
import marshalling.Marshaller
import marshalling.ResponseWriter

/**
 * Input wrapper whose only field defaults to undefined, so a default instance writes nothing.
 */
data class AppPushNotificationInput(
    val notificationSwitches: Optional<List<AppPushNotificationSwitchInput?>?> = Optional(null, false)
) : InputType {
    override fun marshaller(): Marshaller = Marshaller { writer ->
        if (notificationSwitches.defined) {
            writer.writeList(
                "notificationSwitches",
                notificationSwitches.value?.let { value ->
                    ResponseWriter.ListWriter { listItemWriter ->
                        value.forEach { listItemWriter.writeObject(it?.marshaller()) }
                    }
                }
            )
        }
    }
}
