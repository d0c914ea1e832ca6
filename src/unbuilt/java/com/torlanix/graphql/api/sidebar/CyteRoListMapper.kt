package com.torlanix.graphql.api.sidebar

import e.d.a.g.t.n
import e.d.a.g.t.q

/**
 * Maps one CyteRoList object by delegating to CyteRoList.invoke.
 */
object CyteRoListMapper : n<Android_getSidebarQuery.CyteRoList> {
    override fun map(responseReader: q): Android_getSidebarQuery.CyteRoList? = Android_getSidebarQuery.CyteRoList.invoke(responseReader)
}
