package com.torlanix.graphql.api

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reader callback for the smartTag object field, delegating to SmartTag.invoke with the nested
 * reader.
 */
internal object Android_smartTagDataQuery_Data_Companion_invoke_1_smartTag_1 : Function1<ResponseReader, Android_smartTagDataQuery.SmartTag> {
    override operator fun invoke(reader: ResponseReader): Android_smartTagDataQuery.SmartTag = Android_smartTagDataQuery.SmartTag.invoke(reader)
}
