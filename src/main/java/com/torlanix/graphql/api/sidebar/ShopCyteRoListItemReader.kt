package com.torlanix.graphql.api.sidebar

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Per-item reader for a list; readObject reads the element through ShopCyteRoListReader.
 */
object ShopCyteRoListItemReader : Function1<ResponseReader.ListItemReader, Android_getSidebarQuery.ShopCyteRoList> {
    override fun invoke(reader: ResponseReader.ListItemReader): Android_getSidebarQuery.ShopCyteRoList = reader.readObject(ShopCyteRoListReader)
}
