/*
 * Exposes LayoutTemplate.Fragments parsing as a ResponseFieldMapper. The map method reads nothing
 * itself and returns whatever Fragments.invoke builds from the same reader.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class LayoutTemplateFragmentsMapper : ResponseFieldMapper<Android_getSalePageInit_v2Query.LayoutTemplate.Fragments> {
    override fun map(responseReader: ResponseReader): Android_getSalePageInit_v2Query.LayoutTemplate.Fragments = Android_getSalePageInit_v2Query.LayoutTemplate.Fragments.invoke(responseReader)
}
