/*
 * Reads one element of a SkuList array by letting the list item reader open the object and hand it
 * to MajorListSkuItemReader.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object  MajorListSkuListReader : Function1<ResponseReader.ListItemReader, Android_salePageQuery.SkuList> {
    override fun invoke(reader: ResponseReader.ListItemReader): Android_salePageQuery.SkuList = reader.readObject<Android_salePageQuery.SkuList>(MajorListSkuItemReader)
}
