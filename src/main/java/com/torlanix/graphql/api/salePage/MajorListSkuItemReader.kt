/*
 * Reads one SkuList object from a ResponseReader. MajorListSkuListReader passes it to readObject
 * for each list item.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object  MajorListSkuItemReader : Function1<ResponseReader, Android_salePageQuery.SkuList> {
    override fun invoke(reader: ResponseReader): Android_salePageQuery.SkuList = Android_salePageQuery.SkuList.invoke(reader)
}
