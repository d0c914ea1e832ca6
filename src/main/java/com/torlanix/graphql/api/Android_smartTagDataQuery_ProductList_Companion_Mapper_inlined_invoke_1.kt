package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseFieldMapper as l_2
import com.apollographql.apollo.api.internal.ResponseReader as o_2

/**
 * Mapper adapter for ProductList, delegating to the ProductList companion invoke.
 */
public class Android_smartTagDataQuery_ProductList_Companion_Mapper_inlined_invoke_1() :
        l_2<Android_smartTagDataQuery.ProductList> {
    override fun map(responseReader: o_2): Android_smartTagDataQuery.ProductList = Android_smartTagDataQuery.ProductList.invoke(responseReader)
}
