/*
 * Reads one element of a PropertyList array by letting the list item reader open the object and
 * pass it to SkuListPropertyItemReader.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseReader

object  SkuListPropertyListReader : Function1<ResponseReader.ListItemReader, Android_salePageQuery.PropertyList> {
    override fun invoke(reader: ResponseReader.ListItemReader): Android_salePageQuery.PropertyList = reader.readObject<Android_salePageQuery.PropertyList>(SkuListPropertyItemReader)
}
