/*
 * Function-object form of LayoutTemplate.invoke, which LayoutTemplateListItemReader uses to parse
 * the nested object of each list element.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.apollographql.apollo.api.internal.ResponseReader

internal object LayoutTemplateObjectReader : Function1<ResponseReader, Android_getSalePageInit_v2Query.LayoutTemplate> {
    override fun invoke(reader: ResponseReader): Android_getSalePageInit_v2Query.LayoutTemplate = Android_getSalePageInit_v2Query.LayoutTemplate.invoke(reader)
}
