package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reader callback for Page's productInfo object field, delegating to ProductInfo.invoke.
 */
internal object Android_smartTagDataQuery_Page_Companion_invoke_1_productInfo_1 :
        Function1<ResponseReader, Android_smartTagDataQuery.ProductInfo> {
    override operator fun invoke(reader: ResponseReader): Android_smartTagDataQuery.ProductInfo = Android_smartTagDataQuery.ProductInfo.invoke(reader)
}
