package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Mapper adapter for ProductList, delegating to the ProductList companion invoke.
 */
public class Android_smartTagDataQuery_ProductList_Companion_Mapper_inlined_invoke_1() :
        ResponseFieldMapper<Android_smartTagDataQuery.ProductList> {
    override fun map(responseReader: ResponseReader): Android_smartTagDataQuery.ProductList = Android_smartTagDataQuery.ProductList.invoke(responseReader)
}
