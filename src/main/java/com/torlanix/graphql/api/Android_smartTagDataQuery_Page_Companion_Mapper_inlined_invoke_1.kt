package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Mapper adapter for Page that delegates all field reading to Page.invoke.
 */
public class Android_smartTagDataQuery_Page_Companion_Mapper_inlined_invoke_1() :
        ResponseFieldMapper<Android_smartTagDataQuery.Page> {
    override fun map(responseReader: ResponseReader): Android_smartTagDataQuery.Page = Android_smartTagDataQuery.Page.invoke(responseReader)
}
