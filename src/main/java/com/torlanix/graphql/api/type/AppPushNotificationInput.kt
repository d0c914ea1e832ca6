/*
 * Wraps a list of AppPushNotificationSwitchInput for a GraphQL request and serializes it through
 * the returned marshaller. The field is omitted when notificationSwitches is absent, which is also
 * its default.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class AppPushNotificationInput(
    val notificationSwitches: Input<List<AppPushNotificationSwitchInput?>?> = Input.absent()
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
        if (notificationSwitches.defined) {
            // Each element delegates to its own marshaller, and a null element passes null to
            // writeObject.
            writer.writeList(
                "notificationSwitches",
                notificationSwitches.value?.let { value ->
                    InputFieldWriter.ListWriter { listItemWriter ->
                        value.forEach { listItemWriter.writeObject(it?.marshaller()) }
                    }
                }
            )
        }
    }
}
