package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Mapper adapter for the Fragments holder of DisplayTag, so fragment parsing can be handed over as
 * a ResponseFieldMapper instance.
 */
public class Android_smartTagDataQuery_DisplayTag_Fragments_Companion_Mapper_inlined_invoke_1() :
        ResponseFieldMapper<Android_smartTagDataQuery.DisplayTag.Fragments> {
    override fun map(responseReader: ResponseReader): Android_smartTagDataQuery.DisplayTag.Fragments = Android_smartTagDataQuery.DisplayTag.Fragments.invoke(responseReader)
}
