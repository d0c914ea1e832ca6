package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseFieldMapper as l_2
import com.apollographql.apollo.api.internal.ResponseReader as o_2

/**
 * Mapper adapter for ProductCardAttribute so it can be supplied wherever an l_2 mapper is required
 * by the reader.
 */
public class Android_smartTagDataQuery_ProductCardAttribute_Companion_Mapper_inlined_invoke_1() :
        l_2<Android_smartTagDataQuery.ProductCardAttribute> {
    override fun map(responseReader: o_2): Android_smartTagDataQuery.ProductCardAttribute =
            Android_smartTagDataQuery.ProductCardAttribute.invoke(responseReader)
}
