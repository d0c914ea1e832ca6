package com.torlanix.graphql.api.sidebar

import e.d.a.g.t.q

/**
 * Per-item reader for a list; reader.b reads the element through ShopCyteRoListReader.
 */
object ShopCyteRoListItemReader : Function1<q.a, Android_getSidebarQuery.ShopCyteRoList> {
    override fun invoke(reader: q.a): Android_getSidebarQuery.ShopCyteRoList = reader.b(ShopCyteRoListReader)
}
