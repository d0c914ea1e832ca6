/*
 * Reads one element of a layout template list by handing the item reader to
 * LayoutTemplateObjectReader, which parses it as a nested object.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.apollographql.apollo.api.internal.ResponseReader

internal object LayoutTemplateListItemReader : Function1<ResponseReader.ListItemReader, Android_getSalePageInit_v2Query.LayoutTemplate> {
    override fun invoke(reader: ResponseReader.ListItemReader): Android_getSalePageInit_v2Query.LayoutTemplate = reader.readObject(LayoutTemplateObjectReader)
}
