/*
 * Maps a response reader into Android_getSidebarQuery.Data by delegating to Data.invoke, through
 * the ResponseFieldMapper interface.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

object DataMapper : ResponseFieldMapper<Android_getSidebarQuery.Data> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.Data = Android_getSidebarQuery.Data.invoke(responseReader)
}
