package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseFieldMapper as l_2
import com.apollographql.apollo.api.internal.ResponseReader as o_2

/**
 * Mapper adapter for DisplayTag, forwarding the response reader unchanged to the companion invoke.
 */
public class Android_smartTagDataQuery_DisplayTag_Companion_Mapper_inlined_invoke_1() :
        l_2<Android_smartTagDataQuery.DisplayTag> {
    override fun map(responseReader: o_2): Android_smartTagDataQuery.DisplayTag = Android_smartTagDataQuery.DisplayTag.invoke(responseReader)
}
