package com.torlanix.graphql.api.sidebar

import e.d.a.g.t.n
import e.d.a.g.t.q

/**
 * Maps one ShopCategoryList object by delegating to ShopCategoryList.invoke.
 */
object ShopCategoryListMapper : n<Android_getSidebarQuery.ShopCategoryList> {
    override fun map(responseReader: q): Android_getSidebarQuery.ShopCategoryList? = Android_getSidebarQuery.ShopCategoryList.invoke(responseReader)
}
