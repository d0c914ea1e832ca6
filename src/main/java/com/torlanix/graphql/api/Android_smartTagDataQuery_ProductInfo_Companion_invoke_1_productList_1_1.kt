package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Inner step of the productList read: converts one element's object reader into a ProductList.
 */
internal object Android_smartTagDataQuery_ProductInfo_Companion_invoke_1_productList_1_1 :
        Function1<ResponseReader, Android_smartTagDataQuery.ProductList> {
    override operator fun invoke(reader: ResponseReader): Android_smartTagDataQuery.ProductList = Android_smartTagDataQuery.ProductList.invoke(reader)
}
