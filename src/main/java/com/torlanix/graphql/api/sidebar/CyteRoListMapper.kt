/*
 * Adapts CyteRoList.invoke to the ResponseFieldMapper interface, so a response reader can be
 * turned into a CyteRoList wherever a field mapper is required.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Maps one CyteRoList object by delegating to CyteRoList.invoke.
 */
object CyteRoListMapper : ResponseFieldMapper<Android_getSidebarQuery.CyteRoList> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.CyteRoList = Android_getSidebarQuery.CyteRoList.invoke(responseReader)
}
