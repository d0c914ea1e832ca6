package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reader callback for the salePageGroup object field, delegating to SalePageGroup.invoke.
 */
internal object Android_smartTagDataQuery_ProductList_Companion_invoke_1_salePageGroup_1 :
        Function1<ResponseReader, Android_smartTagDataQuery.SalePageGroup> {
    override operator fun invoke(reader: ResponseReader): Android_smartTagDataQuery.SalePageGroup = Android_smartTagDataQuery.SalePageGroup.invoke(reader)
}
