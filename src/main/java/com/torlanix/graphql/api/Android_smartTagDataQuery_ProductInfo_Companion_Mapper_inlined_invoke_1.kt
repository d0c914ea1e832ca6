package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseFieldMapper as l_2
import com.apollographql.apollo.api.internal.ResponseReader as o_2

/**
 * Mapper adapter for ProductInfo, forwarding the reader to ProductInfo.invoke.
 */
public class Android_smartTagDataQuery_ProductInfo_Companion_Mapper_inlined_invoke_1() :
        l_2<Android_smartTagDataQuery.ProductInfo> {
    override fun map(responseReader: o_2): Android_smartTagDataQuery.ProductInfo = Android_smartTagDataQuery.ProductInfo.invoke(responseReader)
}
