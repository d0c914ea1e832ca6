package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Mapper adapter for ProductCardAttribute so it can be supplied wherever a ResponseFieldMapper is required
 * by the reader.
 */
public class Android_smartTagDataQuery_ProductCardAttribute_Companion_Mapper_inlined_invoke_1() :
        ResponseFieldMapper<Android_smartTagDataQuery.ProductCardAttribute> {
    override fun map(responseReader: ResponseReader): Android_smartTagDataQuery.ProductCardAttribute =
            Android_smartTagDataQuery.ProductCardAttribute.invoke(responseReader)
}
