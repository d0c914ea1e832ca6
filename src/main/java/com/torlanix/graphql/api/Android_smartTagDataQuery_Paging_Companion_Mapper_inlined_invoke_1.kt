package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Mapper adapter for Paging, delegating to the Paging companion invoke.
 */
public class Android_smartTagDataQuery_Paging_Companion_Mapper_inlined_invoke_1() :
        ResponseFieldMapper<Android_smartTagDataQuery.Paging> {
    override fun map(responseReader: ResponseReader): Android_smartTagDataQuery.Paging = Android_smartTagDataQuery.Paging.invoke(responseReader)
}
