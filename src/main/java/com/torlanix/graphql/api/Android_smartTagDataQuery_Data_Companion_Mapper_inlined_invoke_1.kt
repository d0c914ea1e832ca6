package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseFieldMapper as l_2
import com.apollographql.apollo.api.internal.ResponseReader as o_2

/**
 * Adapts the Data companion's invoke to the l_2 mapper interface so it can be passed where a
 * mapper object is expected.
 */
public class Android_smartTagDataQuery_Data_Companion_Mapper_inlined_invoke_1() : l_2<Android_smartTagDataQuery.Data> {
    override fun map(responseReader: o_2): Android_smartTagDataQuery.Data = Android_smartTagDataQuery.Data.invoke(responseReader)
}
