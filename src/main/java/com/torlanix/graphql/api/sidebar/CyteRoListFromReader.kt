package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts the CyteRoList companion reader into a plain function usable by readObject.
 */
object CyteRoListFromReader : (ResponseReader) -> Android_getSidebarQuery.CyteRoList {
    override fun invoke(reader: ResponseReader): Android_getSidebarQuery.CyteRoList =
        Android_getSidebarQuery.CyteRoList.invoke(reader)
}
