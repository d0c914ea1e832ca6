package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseFieldMapper as l_2
import com.apollographql.apollo.api.internal.ResponseReader as o_2

/**
 * Mapper adapter for GroupItem, forwarding the reader to GroupItem's companion invoke.
 */
public class Android_smartTagDataQuery_GroupItem_Companion_Mapper_inlined_invoke_1() :
        l_2<Android_smartTagDataQuery.GroupItem> {
    override fun map(responseReader: o_2): Android_smartTagDataQuery.GroupItem = Android_smartTagDataQuery.GroupItem.invoke(responseReader)
}
