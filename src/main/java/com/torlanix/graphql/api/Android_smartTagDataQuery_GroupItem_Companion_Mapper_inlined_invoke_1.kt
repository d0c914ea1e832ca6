package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Mapper adapter for GroupItem, forwarding the reader to GroupItem's companion invoke.
 */
public class Android_smartTagDataQuery_GroupItem_Companion_Mapper_inlined_invoke_1() :
        ResponseFieldMapper<Android_smartTagDataQuery.GroupItem> {
    override fun map(responseReader: ResponseReader): Android_smartTagDataQuery.GroupItem = Android_smartTagDataQuery.GroupItem.invoke(responseReader)
}
