package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads one ShopCyteRoList object by delegating to ShopCyteRoList.invoke.
 */
object ShopCyteRoListReader : Function1<ResponseReader, Android_getSidebarQuery.ShopCyteRoList> {
    override fun invoke(reader: ResponseReader): Android_getSidebarQuery.ShopCyteRoList = Android_getSidebarQuery.ShopCyteRoList.invoke(reader)
}
