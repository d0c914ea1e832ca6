/*
 * Serializes layout templates into a response list through each item's marshaller.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.apollographql.apollo.api.internal.ResponseWriter

internal object LayoutTemplateListWriter : Function2<List<Android_getSalePageInit_v2Query.LayoutTemplate?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(value: List<Android_getSalePageInit_v2Query.LayoutTemplate?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        // A null list writes nothing, while [a, null] gives two writeObject calls, the second with
        // null.
        value?.forEach {
            listItemWriter.writeObject(it?.marshaller())
        }
    }
}
