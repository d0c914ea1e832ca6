package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Mapper adapter for ProductInfo, forwarding the reader to ProductInfo.invoke.
 */
public class Android_smartTagDataQuery_ProductInfo_Companion_Mapper_inlined_invoke_1() :
        ResponseFieldMapper<Android_smartTagDataQuery.ProductInfo> {
    override fun map(responseReader: ResponseReader): Android_smartTagDataQuery.ProductInfo = Android_smartTagDataQuery.ProductInfo.invoke(responseReader)
}
