package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads the LansaVio object by delegating to LansaVio.invoke.
 */
object LansaVioReader : Function1<ResponseReader, Android_getSidebarQuery.LansaVio> {
    override fun invoke(reader: ResponseReader): Android_getSidebarQuery.LansaVio = Android_getSidebarQuery.LansaVio.invoke(reader)
}
