package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Entry point mapping the root Data object from the response reader.
 */
object DataMapper : n<Android_getSidebarQuery.Data> {
    override fun map(responseReader: q): Android_getSidebarQuery.Data = Android_getSidebarQuery.Data.invoke(responseReader)
}
