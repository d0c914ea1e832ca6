/*
 * Exposes SalePageList.Fragments parsing as a ResponseFieldMapper. The map method reads nothing
 * itself and returns whatever Fragments.invoke builds from the same reader.
 */
package com.torlanix.graphql.api.salepagelistv2

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class SalePageListFragmentsMapper : ResponseFieldMapper<Android_getSalePageInit_v2Query.SalePageList.Fragments> {
    override fun map(responseReader: ResponseReader): Android_getSalePageInit_v2Query.SalePageList.Fragments = Android_getSalePageInit_v2Query.SalePageList.Fragments.invoke(responseReader)
}
