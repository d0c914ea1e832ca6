/*
 * Builds a ShopCyteRoList from a response reader by delegating to its companion invoke, so it fits
 * the ResponseFieldMapper interface.
 */
package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ShopCyteRoListMapper : ResponseFieldMapper<Android_getSidebarQuery.ShopCyteRoList> {
    override fun map(responseReader: ResponseReader): Android_getSidebarQuery.ShopCyteRoList =
        Android_getSidebarQuery.ShopCyteRoList.invoke(responseReader)
}
