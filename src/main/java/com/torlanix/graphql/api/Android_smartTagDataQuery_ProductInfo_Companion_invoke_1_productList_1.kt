package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Outer step of the productList read: each list item is read as an object and parsed through the
 * inner productList callback.
 */
internal object Android_smartTagDataQuery_ProductInfo_Companion_invoke_1_productList_1 :
        Function1<ResponseReader.ListItemReader, Android_smartTagDataQuery.ProductList> {
    override operator fun invoke(reader: ResponseReader.ListItemReader): Android_smartTagDataQuery.ProductList =
            reader.readObject(Android_smartTagDataQuery_ProductInfo_Companion_invoke_1_productList_1_1)
}
