/*
 * Builds a PropertyList from a ResponseReader by delegating to PropertyList.invoke, exposed as an
 * Apollo ResponseFieldMapper.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class  PropertyListMapper : ResponseFieldMapper<Android_salePageQuery.PropertyList> {
    override fun map(responseReader: ResponseReader): Android_salePageQuery.PropertyList = Android_salePageQuery.PropertyList.invoke(responseReader)
}
