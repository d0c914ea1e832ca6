/*
 * Reads one PropertyList object from a ResponseReader. SkuListPropertyListReader uses it as its
 * readObject callback.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object  SkuListPropertyItemReader : Function1<ResponseReader, Android_salePageQuery.PropertyList> {
    override fun invoke(reader: ResponseReader): Android_salePageQuery.PropertyList = Android_salePageQuery.PropertyList.invoke(reader)
}
