package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Mapper adapter for DisplayTag, forwarding the response reader unchanged to the companion invoke.
 */
public class Android_smartTagDataQuery_DisplayTag_Companion_Mapper_inlined_invoke_1() :
        ResponseFieldMapper<Android_smartTagDataQuery.DisplayTag> {
    override fun map(responseReader: ResponseReader): Android_smartTagDataQuery.DisplayTag = Android_smartTagDataQuery.DisplayTag.invoke(responseReader)
}
