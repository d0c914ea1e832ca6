/*
 * Builds a PayProfileTypeList from a ResponseReader by delegating to PayProfileTypeList.invoke,
 * exposed as an Apollo ResponseFieldMapper.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class  PayProfileTypeListMapper : ResponseFieldMapper<Android_salePageQuery.PayProfileTypeList> {
    override fun map(responseReader: ResponseReader): Android_salePageQuery.PayProfileTypeList = Android_salePageQuery.PayProfileTypeList.invoke(responseReader)
}
