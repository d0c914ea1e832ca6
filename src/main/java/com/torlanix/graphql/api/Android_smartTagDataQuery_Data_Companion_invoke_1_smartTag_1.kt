package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseReader as o_2

/**
 * Reader callback for the smartTag object field, delegating to SmartTag.invoke with the nested
 * reader.
 */
internal object Android_smartTagDataQuery_Data_Companion_invoke_1_smartTag_1 : Function1<o_2, Android_smartTagDataQuery.SmartTag> {
    override operator fun invoke(reader: o_2): Android_smartTagDataQuery.SmartTag = Android_smartTagDataQuery.SmartTag.invoke(reader)
}
