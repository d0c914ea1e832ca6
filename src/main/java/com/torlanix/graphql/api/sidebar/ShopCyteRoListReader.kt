package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader as q

/**
 * Reads one ShopCyteRoList object by delegating to ShopCyteRoList.invoke.
 */
object ShopCyteRoListReader : Function1<q, Android_getSidebarQuery.ShopCyteRoList> {
    override fun invoke(reader: q): Android_getSidebarQuery.ShopCyteRoList = Android_getSidebarQuery.ShopCyteRoList.invoke(reader)
}
