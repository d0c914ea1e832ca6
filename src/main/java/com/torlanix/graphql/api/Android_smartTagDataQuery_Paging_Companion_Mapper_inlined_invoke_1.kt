package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseFieldMapper as l_2
import com.apollographql.apollo.api.internal.ResponseReader as o_2

/**
 * Mapper adapter for Paging, delegating to the Paging companion invoke.
 */
public class Android_smartTagDataQuery_Paging_Companion_Mapper_inlined_invoke_1() :
        l_2<Android_smartTagDataQuery.Paging> {
    override fun map(responseReader: o_2): Android_smartTagDataQuery.Paging = Android_smartTagDataQuery.Paging.invoke(responseReader)
}
