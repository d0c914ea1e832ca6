/*
 * Reads the MainInfo object from a ResponseReader by delegating to MainInfo.invoke, usable as a
 * readObject callback.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object  SalePageMainInfoReader : Function1<ResponseReader, Android_salePageQuery.MainInfo> {
    override fun invoke(reader: ResponseReader): Android_salePageQuery.MainInfo = Android_salePageQuery.MainInfo.invoke(reader)
}
