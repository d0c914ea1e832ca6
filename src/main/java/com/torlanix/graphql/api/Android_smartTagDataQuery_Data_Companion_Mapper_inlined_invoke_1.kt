package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts the Data companion's invoke to the ResponseFieldMapper interface so it can be passed where a
 * mapper object is expected.
 */
public class Android_smartTagDataQuery_Data_Companion_Mapper_inlined_invoke_1() : ResponseFieldMapper<Android_smartTagDataQuery.Data> {
    override fun map(responseReader: ResponseReader): Android_smartTagDataQuery.Data = Android_smartTagDataQuery.Data.invoke(responseReader)
}
