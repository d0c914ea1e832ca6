package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Reads the CmsSidebarInfo object by delegating to CmsSidebarInfo.invoke.
 */
object CmsSidebarInfoReader : Function1<q, Android_getSidebarQuery.CmsSidebarInfo> {
    override fun invoke(reader: q): Android_getSidebarQuery.CmsSidebarInfo = Android_getSidebarQuery.CmsSidebarInfo.invoke(reader)
}
