package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseFieldMapper as l_2
import com.apollographql.apollo.api.internal.ResponseReader as o_2

/**
 * Mapper adapter for Page that delegates all field reading to Page.invoke.
 */
public class Android_smartTagDataQuery_Page_Companion_Mapper_inlined_invoke_1() :
        l_2<Android_smartTagDataQuery.Page> {
    override fun map(responseReader: o_2): Android_smartTagDataQuery.Page = Android_smartTagDataQuery.Page.invoke(responseReader)
}
