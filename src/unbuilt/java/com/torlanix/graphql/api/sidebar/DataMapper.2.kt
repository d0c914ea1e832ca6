package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Entry point for mapping the whole query result into Data.
 */
class DataMapper : ResponseFieldMapper<Android_getSidebarQuery.Data> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.Data =
        Android_getSidebarQuery.Data.invoke(responseReader)
}
