package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper as n
import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Maps one CyteRoList object by delegating to CyteRoList.invoke.
 */
object CyteRoListMapper : n<Android_getSidebarQuery.CyteRoList> {
    override fun map(responseReader: q): Android_getSidebarQuery.CyteRoList = Android_getSidebarQuery.CyteRoList.invoke(responseReader)
}
