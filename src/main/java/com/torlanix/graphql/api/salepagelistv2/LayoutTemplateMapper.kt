/*
 * Adapts LayoutTemplate parsing to Apollo's ResponseFieldMapper interface and leaves the whole
 * read to LayoutTemplate.invoke with the given reader.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class LayoutTemplateMapper : ResponseFieldMapper<Android_getSalePageInit_v2Query.LayoutTemplate> {
    override fun map(responseReader: ResponseReader): Android_getSalePageInit_v2Query.LayoutTemplate = Android_getSalePageInit_v2Query.LayoutTemplate.invoke(responseReader)
}
