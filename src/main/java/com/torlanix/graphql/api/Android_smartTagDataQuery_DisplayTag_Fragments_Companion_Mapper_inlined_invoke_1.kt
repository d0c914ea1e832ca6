package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseFieldMapper as l_2
import com.apollographql.apollo.api.internal.ResponseReader as o_2

/**
 * Mapper adapter for the Fragments holder of DisplayTag, so fragment parsing can be handed over as
 * an l_2 instance.
 */
public class Android_smartTagDataQuery_DisplayTag_Fragments_Companion_Mapper_inlined_invoke_1() :
        l_2<Android_smartTagDataQuery.DisplayTag.Fragments> {
    override fun map(responseReader: o_2): Android_smartTagDataQuery.DisplayTag.Fragments = Android_smartTagDataQuery.DisplayTag.Fragments.invoke(responseReader)
}
