package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reader callback for ProductInfo's paging object field, delegating to Paging.invoke.
 */
internal object Android_smartTagDataQuery_ProductInfo_Companion_invoke_1_paging_1 :
        Function1<ResponseReader, Android_smartTagDataQuery.Paging> {
    override operator fun invoke(reader: ResponseReader): Android_smartTagDataQuery.Paging = Android_smartTagDataQuery.Paging.invoke(reader)
}
