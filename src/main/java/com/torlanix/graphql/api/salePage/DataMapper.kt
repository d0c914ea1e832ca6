/*
 * Builds the top-level Android_salePageQuery.Data from a ResponseReader by delegating to
 * Data.invoke, so that Apollo can parse a whole response.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class  DataMapper : ResponseFieldMapper<Android_salePageQuery.Data> {
    override fun map(responseReader: ResponseReader): Android_salePageQuery.Data = Android_salePageQuery.Data.invoke(responseReader)
}
